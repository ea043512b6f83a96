/*
 * Builds the "my orders" list and the order cards and summary rows shared with the detail page.
 * OrderListRoute collects five flows from OrderListViewModel and packs them into an OrderTabState.
 * Tab clicks go back through selectTab, which reloads the list. The list region is gated by
 * BaseNetWorkListView on the list UI state. Inside it, RefreshLayout drives pull-to-refresh and
 * paging through the view model's callbacks. Money is kept as whole yuan Ints, and yuan only
 * appends ".00".
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.order_list
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.order.component.OrderButtons
import org.solvarix.dress.features.order.model.OrderStatus
import org.solvarix.dress.features.order.model.OrderTabState
import org.solvarix.dress.features.order.viewmodel.OrderListViewModel
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.state.LoadMoreState
import com.zenletor.coolmall.core.ui.component.network.BaseNetWorkListView
import org.solvarix.dress.features.components.refresh.RefreshLayout

/**
 * 我的订单：状态页签，下拉刷新，滑到底加载更多，点订单看详情
 */
@Composable
fun OrderListRoute(viewModel: OrderListViewModel = koinViewModel()) {
    // Each collectAsState recomposes the route when its flow emits. A tab switch therefore shows
    // the cleared list and loading state as soon as the view model sets them.
    val selectedTab by viewModel.selectedTab.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val orderList by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // The refresh, load-more and trigger-check callbacks are bound view model references, so the
    // tab content calls straight into the view model's paging state.
    val tabState = OrderTabState(uiState, orderList, isRefreshing, loadMoreState, viewModel::onRefresh, viewModel::onLoadMore, viewModel::shouldTriggerLoadMore)
    AppScaffold(title = stringResource(Res.string.order_list), onBack = { viewModel.navigateBack() }) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // Tab indexes follow OrderStatus.entries order. That matches the index
            // OrderListViewModel clamps and uses to pick the status filter.
            ScrollableTabRow(selectedTabIndex = selectedTab) {
                OrderStatus.entries.forEachIndexed { index, status ->
                    Tab(selected = index == selectedTab, onClick = { viewModel.selectTab(index) }, text = { OrderTabLabel(status, selectedTab, index)() })
                }
            }
            // Retry calls the view model's retryRequest, which reruns the request for the current
            // tab and page state.
            BaseNetWorkListView(baseListUiState = tabState.uiState, onRetry = viewModel::retryRequest) {
                OrderTabContentView(viewModel::toOrderDetail, tabState)()
            }
        }
    }
}

/**
 * Wraps the order cards in RefreshLayout. It passes the refresh flag, load-more state and
 * callbacks straight through, and builds one list item per order by index.
 */
@Composable
internal fun OrderTabContent(
    toOrderDetail: (Long) -> Unit,
    orderList: List<Order>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
) {
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
    ) {
        // The item builder is created once per content call and reused for every index, so each
        // row reads the same orderList snapshot.
        val item = OrderTabItem(orderList, toOrderDetail)
        items(orderList.size) { index -> with(item) { invoke(index) } }
    }
}

/** One order in the list: number, status, goods title, amount and its action buttons. */
@Composable
internal fun OrderCard(order: Order, toOrderDetail: (Long) -> Unit) {
    // Tapping anywhere on the card opens the detail page for order.orderId.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).clickable { toOrderDetail(order.orderId) }) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row {
                Text("订单号 ${order.orderNum}", style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
                // A status title is looked up only for codes 0 to 7; any other code shows an empty
                // label.
                Text(if (order.status in 0..7) stringResource(orderStatusTitle(order.status)) else "", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
            }
            Text(order.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(vertical = 6.dp))
            // The paid amount is price minus discountPrice. For example, 100 and 20 show "¥80.00".
            Text("实付 ${yuan(order.price - order.discountPrice)}", style = MaterialTheme.typography.bodyMedium)
            // Only the last button callback, the one used for buying again, is wired; it opens the
            // order's detail page.
            Row { with(OrderCardButtons(order, {}, {}, {}, {}, {}, {}, { toOrderDetail(order.orderId) })) { invoke() } }
        }
    }
}

/**
 * Formats whole yuan with a fixed ".00" suffix, so yuan(45) gives "¥45.00" and a negative value
 * gives "¥-5.00".
 */
internal fun yuan(price: Int) = "¥$price.00"

/**
 * Passes the loaded order to OrderButtons with the callbacks in that function's parameter order.
 * Which buttons appear therefore depends only on order.status.
 */
@Composable
internal fun orderDetailActions(
    state: BaseNetWorkUiState.Success<Order>,
    onCancelClick: () -> Unit,
    onPayClick: () -> Unit,
    onRefundClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onLogisticsClick: () -> Unit,
    onCommentClick: () -> Unit,
    onRebuyClick: () -> Unit,
) = OrderButtons(state.data, onCancelClick, onPayClick, onRefundClick, onConfirmClick, onLogisticsClick, onCommentClick, onRebuyClick)

/**
 * The three rows follow the same arithmetic as the card: total, discount with a leading minus, and
 * their difference. For example, 100 and 20 show 100.00, -20.00 and 80.00.
 */
@Composable
internal fun OrderSummaryCardContent(order: Order) {
    Column(modifier = Modifier.padding(12.dp)) {
        SummaryRow("商品总额", yuan(order.price))
        SummaryRow("优惠", "-" + yuan(order.discountPrice))
        SummaryRow("实付款", yuan(order.price - order.discountPrice))
    }
}

/**
 * The number and creation time always get a row, with a null time shown as empty text. The payment
 * time row appears only when payTime is non-null. The remark row appears only when the remark
 * holds non-blank text.
 */
@Composable
internal fun OrderInfoCardContent(order: Order) {
    Column(modifier = Modifier.padding(12.dp)) {
        SummaryRow("订单编号", order.orderNum)
        SummaryRow("下单时间", order.createTime.orEmpty())
        order.payTime?.let { SummaryRow("支付时间", it) }
        order.remark?.takeIf { it.isNotBlank() }?.let { SummaryRow("备注", it) }
    }
}

/**
 * The label's weight takes the leftover width, which pushes the value to the row's end.
 */
@Composable
private fun SummaryRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
