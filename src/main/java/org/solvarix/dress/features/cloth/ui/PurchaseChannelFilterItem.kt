package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** List item that shows the purchase channel filter and writes the chosen ids back into the local filter state. */
internal class PurchaseChannelFilterItem(
    private val localFilterState: androidx.compose.runtime.MutableState<ClothFilterState>,
) : Function3<androidx.compose.foundation.lazy.LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // The filter state is read again inside the callback rather than captured here, so a
        // selection change copies the state current at that moment and keeps the other fields as
        // they are then.
        PurchaseChannelFilterContent(
            selectedIds = filterStateOf(localFilterState).purchaseChannelIds,
            onSelectionChange = { ids ->
                setFilterState(localFilterState, filterStateOf(localFilterState).copy(purchaseChannelIds = ids))
            },
        )
    }
}
