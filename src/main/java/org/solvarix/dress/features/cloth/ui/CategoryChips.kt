/*
 * Draws one filter chip per category in a flow row and keeps at most one chosen, by storing a
 * single nullable id in state shared with the caller.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CategoryChips(
    private val categories: List<ClothCategory>,
    private val selectedPrimaryCategory: MutableState<Long?>,
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        categories.forEach { category ->
            val isSelected = selectedPrimaryCategory.value == category.id
            FilterTagItem(
                text = category.name,
                isSelected = isSelected,
                onClick = {
                    // Tapping the selected category clears the selection
                    selectedPrimaryCategory.value =
                        if (isSelected) null else category.id
                },
            )
        }
    }
}
