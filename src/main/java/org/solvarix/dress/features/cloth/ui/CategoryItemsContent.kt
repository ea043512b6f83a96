/*
 * Draws the category at a list index through CategoryItem, marking it selected when its id matches
 * the shared state.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class CategoryItemsContent(
    private val items: List<ClothCategory>,
    private val selectedCategoryId: MutableState<Long>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val category = items[index]
        // Reading the state value here recomposes the row whenever the selection changes.
        val isSelected = category.id == selectedCategoryId.value
        val onClick = remember(category) { ClothCategorySelectAction(category, selectedCategoryId) }
        CategoryItem(category, isSelected, onClick)
    }
}
