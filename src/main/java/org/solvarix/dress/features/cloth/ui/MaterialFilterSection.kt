/*
 * Binds the material picker to the shared filter state; each change stores a copy with only
 * materialIds replaced.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MaterialFilterSection(
    private val localFilterState: MutableState<ClothFilterState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state value here makes a write to it recompose this item.
        MaterialFilterContent(
            selectedIds = localFilterState.value.materialIds,
            onSelectionChange = { ids ->
                localFilterState.value = localFilterState.value.copy(materialIds = ids)
            },
        )
    }
}
