package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight

// Adds the chip for all categories; it is selected when no category is chosen.
internal fun LazyListScope.CategoryFilterChip(
    selectedCategoryId: Long?,
    onCategorySelect: (Long?) -> Unit
) { item { FilterChip(
    selected = selectedCategoryId == null,
    onClick = { onCategorySelect(null) },
    label = { Text(
        text = "全部",
        fontWeight = if (selectedCategoryId == null) FontWeight.Medium else FontWeight.Normal,
        style = MaterialTheme.typography.labelMedium
    ) },
    colors = FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer
    )
) } }
