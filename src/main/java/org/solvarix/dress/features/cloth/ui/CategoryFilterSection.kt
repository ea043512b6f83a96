/*
 * Shows the category picker and writes its two id selections back into the shared filter state
 * held by the caller, changing nothing else in that state.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CategoryFilterSection(
    private val categories: List<ClothCategory>,
    private val localFilterState: MutableState<ClothFilterState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CategoryFilterContent(
            categories = categories,
            selectedIds = localFilterState.value.categoryIds,
            selectedPrimaryCategoryIds = localFilterState.value.primaryCategoryIds,
            onSelectionChange = { ids, primaryIds ->
                localFilterState.value = localFilterState.value.copy(
                    categoryIds = ids,
                    primaryCategoryIds = primaryIds,
                )
            },
        )
    }
}
