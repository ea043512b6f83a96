/*
 * Backs the payment page for one order, whose id the base class reads from the "order_id" argument
 * as requiredId. The order is loaded at creation. pay asks the server to start an app payment for
 * that id, and on a code-200 reply loads the order again so the page shows its new state.
 */
package org.solvarix.dress.features.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.order.repositories.OrderRepository

/**
 * 订单支付：按 "order_id" 读订单；支付向服务端要支付宝订单串，之后重新读订单看支付状态
 */
class OrderPayViewModel(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
) : BaseNetWorkViewModel<Order>(navigator, appState, savedStateHandle, "order_id") {

    init {
        executeRequest()
    }

    /**
     * Also used by retryRequest, which is how pay refreshes the order.
     */
    override fun requestApiFlow(): Flow<NetworkResponse<Order>> = orderRepository.getOrderInfo(requiredId)

    /**
     * On success the reply's data is not used; only the order reload follows.
     */
    fun pay() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = orderRepository.alipayAppPay(mapOf("orderId" to requiredId)).asResult(),
            onSuccess = { retryRequest() },
        )
    }
}
