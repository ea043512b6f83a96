/*
 * Renders the subcategory at a list index through SubCategoryItem, with a click action reporting
 * its name and id.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SubCategoryItemsContent(
    private val items: List<ClothSubCategory>,
    private val onCategorySelect: (String, Long) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val subCategory = items[index]
        // Keyed on both callback and subcategory so a new callback replaces the stale action.
        val onClick = remember(onCategorySelect, subCategory) { SubCategorySelectAction(onCategorySelect, subCategory) }
        SubCategoryItem(subCategory, onClick)
    }
}
