/*
 * Backs the order list. The open tab starts from the navigation `tab` argument, and each page
 * request filters by that tab's status codes. The base list view model keeps the page number, page
 * size, list data and loading states. This class supplies only the request and a tab switch that
 * clears the list and loads again from the start.
 */
package org.solvarix.dress.features.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkListViewModel
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.model.request.OrderPageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.order.model.OrderStatus
import org.solvarix.dress.features.order.repositories.OrderRepository

/**
 * 我的订单：按状态分页签，`tab` 参数决定打开哪一页签；切换页签从第一页重新加载
 */
class OrderListViewModel(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
) : BaseNetWorkListViewModel<Order>(navigator, appState) {

    /**
     * The argument is read as Any and parsed from text, so an Int or a numeric string both work.
     * Missing or non-numeric values give 0. Out-of-range values are clamped into the six tabs, so
     * tab=9 opens tab 5.
     */
    private val _selectedTab = MutableStateFlow(
        (savedStateHandle.get<Any>("tab")?.toString()?.toIntOrNull() ?: 0).coerceIn(0, OrderStatus.entries.lastIndex)
    )
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()

    init {
        initLoad()
    }

    /**
     * The first tab has no status list and sends null; the others send their codes, such as [5, 6]
     * for refunds.
     */
    override fun requestListData(): Flow<NetworkResponse<NetworkListData<Order>>> =
        orderRepository.getOrderPage(
            OrderPageRequest(getCurrentPage(), getPageSize(), OrderStatus.entries[_selectedTab.value].statuses?.toMutableList())
        )

    /**
     * Picking the open tab again does nothing. Otherwise the old orders are cleared before
     * initLoad, so the previous tab's orders never show under the new tab.
     */
    fun selectTab(index: Int) {
        if (index == _selectedTab.value) return
        _selectedTab.value = index
        _listData.value = emptyList()
        initLoad()
    }

    fun toOrderDetail(orderId: Long) = toPage("order/detail/$orderId")
}
