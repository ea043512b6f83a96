/*
 * Binds the thickness picker to the shared filter state; each change stores a copy with only
 * thicknessIds replaced.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ThicknessFilterSection(
    private val localFilterState: MutableState<ClothFilterState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state value here makes a write to it recompose this item.
        ThicknessFilterContent(
            selectedIds = localFilterState.value.thicknessIds,
            onSelectionChange = { ids ->
                localFilterState.value = localFilterState.value.copy(thicknessIds = ids)
            },
        )
    }
}
