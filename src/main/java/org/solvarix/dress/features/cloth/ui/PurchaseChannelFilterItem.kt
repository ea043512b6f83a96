package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** List item that shows the purchase channel filter and writes the chosen ids back into the local filter state. */
internal class PurchaseChannelFilterItem(
    private val localFilterState: MutableState<ClothFilterState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The filter state is read again inside the callback rather than captured here, so a
        // selection change copies the state current at that moment and keeps the other fields as
        // they are then.
        PurchaseChannelFilterContent(
            selectedIds = localFilterState.value.purchaseChannelIds,
            onSelectionChange = { ids ->
                localFilterState.value = localFilterState.value.copy(purchaseChannelIds = ids)
            },
        )
    }
}
