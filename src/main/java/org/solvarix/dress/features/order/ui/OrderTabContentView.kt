/*
 * Adapts an OrderTabState into OrderTabContent by unpacking its list, refresh and load-more
 * fields. It passes along the detail callback, which takes a Long.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.order.model.OrderTabState

internal class OrderTabContentView(
    private val toOrderDetail: (Long) -> Unit,
    private val tabState: OrderTabState,
) {
    @Composable
    operator fun invoke() {
        // The fields are read from tabState each time invoke composes, so they reflect that state
        // object's current values.
        OrderTabContent(
            toOrderDetail = toOrderDetail,
            orderList = tabState.orderList,
            isRefreshing = tabState.isRefreshing,
            loadMoreState = tabState.loadMoreState,
            onRefresh = tabState.onRefresh,
            onLoadMore = tabState.onLoadMore,
            shouldTriggerLoadMore = tabState.shouldTriggerLoadMore,
        )
    }
}
