/*
 * Renders one category's filter chip inside a lazy list item and reports that category's id on
 * click. The caller owns the selected id and passes it back in, so the chip keeps no selection
 * state of its own.
 */
package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import org.solvarix.dress.features.cloth.ui.ClothCategory

@Composable
fun LazyItemScope.CategoryChipItem(
    category: ClothCategory,
    selectedCategoryId: Long?,
    onCategorySelect: (Long?) -> Unit
) {
    // The chip is selected and drawn in medium weight only when selectedCategoryId equals
    // category.id (for example, 3 and 3). A null selection leaves every category chip unselected.
    // Clicking a chip that is already selected reports its id again instead of clearing the
    // selection.
    FilterChip(
        selected = selectedCategoryId == category.id,
        onClick = { onCategorySelect(category.id) },
        label = { Text(
            text = category.name,
            fontWeight = if (selectedCategoryId == null || selectedCategoryId != category.id) FontWeight.Normal else FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium
        ) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer
        )
    )
}
