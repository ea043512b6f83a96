package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Order

/**
 * Renders the order at index in orderList. Index must be below the list size, or the lookup
 * throws.
 */
private class OrderTabItem(
    private val orderList: List<Order>,
    private val toOrderDetail: (Long) -> Unit,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        OrderCard(order = orderList[index], toOrderDetail = toOrderDetail)
    }
}
