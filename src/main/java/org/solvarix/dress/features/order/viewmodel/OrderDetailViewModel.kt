/*
 * Loads one order through the repository as soon as the view model is created, using the id the
 * base class resolves from the "order_id" key. On success the order is reshaped into a list of
 * cart entries, published in a separate flow, and then handed to the base class as its success
 * state.
 */
package org.solvarix.dress.features.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.model.Cart
import org.solvarix.dress.features.model.CartGoodsSpec
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.order.repositories.OrderRepository

class OrderDetailViewModel(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository
) : BaseNetWorkViewModel<Order>(navigator, appState, savedStateHandle, "order_id") {

    /**
     * Starts empty and is replaced only in onRequestSuccess, so a pending or failed request leaves
     * it empty.
     */
    private val _cartList = MutableStateFlow<List<Cart>>(emptyList())
    val cartList: StateFlow<List<Cart>> = _cartList.asStateFlow()

    init {
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Order>> =
        orderRepository.getOrderInfo(requiredId)

    override fun onRequestSuccess(data: Order) {
        // Runs before setSuccessState, so the cart list is already updated when the success state
        // is published.
        _cartList.value = convertOrderGoodsToCart(data)
        setSuccessState(data)
    }

    /**
     * OrderDetail 按 id 分组，每组只用第一条明细生成一个 Cart
     */
    private fun convertOrderGoodsToCart(order: Order): List<Cart> {
        // Details sharing an id collapse into one Cart keyed by that id, in first-appearance
        // order; for example, ids 5, 5, 7 give two carts, with the id-5 cart built from the first
        // of its two details. A null details list yields an empty list.
        return order.details?.groupBy { it.id }?.map { (chefId, skuList) ->
            val first = skuList.first()
            Cart().apply {
                goodsId = chefId
                goodsName = first.chefName ?: ""
                goodsMainPic = first.img ?: ""
                // Each cart gets exactly one spec, taken from the first detail's title and price,
                // so any other detail in the group is dropped.
                spec = mutableListOf(
                    CartGoodsSpec(0L, 0L, first.title, first.price, 1, 1, null)
                )
            }
        } ?: emptyList()
    }
}
