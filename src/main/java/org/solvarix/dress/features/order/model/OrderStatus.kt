package org.solvarix.dress.features.order.model

import org.solvarix.dress.features.model.Order
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * The order list's tabs, in the order of `order/list?tab=N`; each lists the order status codes it
 * shows (all of them for the first).
 */
enum class OrderStatus(val label: String, val statuses: List<Int>?) {
    /**
     * The entry's position is the tab index, so reordering entries changes which tab `tab=N`
     * opens. A null statuses list applies no status filter. REFUND covers two codes.
     */
    ALL("全部", null),
    PENDING_PAYMENT("待付款", listOf(0)),
    PENDING_SHIPMENT("待确认", listOf(1)),
    PENDING_RECEIPT("待服务", listOf(2)),
    REFUND("退款/售后", listOf(5, 6)),
    PENDING_COMMENT("待评价", listOf(3)),
}

/** What one tab of the order list shows, with its refresh and paging callbacks. */
data class OrderTabState(
    val uiState: BaseNetWorkListUiState,
    val orderList: List<Order>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (Int, Int) -> Boolean,
)
