/*
 * Draws one order card for each position of a lazy staggered grid, looking the order up by index.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Order

internal class OrderTabItem(
    private val orderList: List<Order>,
    private val toOrderDetail: (Long) -> Unit,
) {
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
        // The index must be within orderList, or List.get throws IndexOutOfBoundsException.
        OrderCard(order = orderList[index], toOrderDetail = toOrderDetail)
    }
}
