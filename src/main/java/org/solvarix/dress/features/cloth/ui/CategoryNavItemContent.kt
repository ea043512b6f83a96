package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** List item content for one filter category in the navigation column. */
internal class CategoryNavItemContent(
    private val items: List<FilterCategory>,
    private val selectedCategory: MutableState<FilterCategory?>,
    private val localFilterState: MutableState<ClothFilterState>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // The index comes from the list, so it must stay valid for items as passed in.
        val category = items[p2]
        // A category shows as selected only when it equals the stored selection; a null selection
        // marks none.
        CategoryNavItem(
            category = category,
            selected = category == selectedCategoryOf(selectedCategory),
            hasFilter = hasValueForCategory(filterStateOf(localFilterState), category),
            onClick = CategorySelectAction(category, selectedCategory),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
