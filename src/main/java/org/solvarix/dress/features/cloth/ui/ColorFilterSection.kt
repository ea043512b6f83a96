/*
 * Binds the color picker to the shared filter state; each change stores a copy with only colorIds
 * replaced.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ColorFilterSection(
    private val localFilterState: MutableState<ClothFilterState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state value here makes a write to it recompose this item.
        ColorFilterContent(
            selectedIds = localFilterState.value.colorIds,
            onSelectionChange = { ids ->
                localFilterState.value = localFilterState.value.copy(colorIds = ids)
            },
        )
    }
}
