/*
 * Renders one navigation row: it takes the category at the given index, marks it selected when it
 * equals the shared selectedCategory, shows a dot when the local filter state has a value for it,
 * and sets selectedCategory on click, so rows reading it recompose.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** List item content for one filter category in the navigation column. */
internal class CategoryNavItemContent(
    private val items: List<FilterCategory>,
    private val selectedCategory: MutableState<FilterCategory?>,
    private val localFilterState: MutableState<ClothFilterState>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must fall within items, or the lookup throws.
        val category = items[index]
        CategoryNavItem(
            category = category,
            selected = category == selectedCategory.value,
            showDot = localFilterState.value.hasValueForCategory(category),
            onClick = { selectedCategory.value = category },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
