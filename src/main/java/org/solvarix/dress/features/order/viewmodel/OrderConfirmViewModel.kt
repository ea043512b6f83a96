/*
 * Backs the order confirmation page. It loads the default address through the base network view
 * model, reads the cart from the local database, and holds the remark, diner count and appointment
 * time that the screen edits. submitOrder packs these into a CreateOrderRequest. ResultHandler
 * sends it and opens the new order's detail page on a code-200 reply; any other reply is shown as
 * a toast. The address to submit is the one the page loaded, passed back in by the caller.
 */
package org.solvarix.dress.features.order.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.address.service.AddressRepository
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkViewModel
import org.solvarix.dress.features.model.Cart
import org.solvarix.dress.features.model.SelectedGoods
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.features.model.request.CreateOrderRequest
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.order.repositories.CartRepository
import org.solvarix.dress.features.order.repositories.OrderRepository
import org.solvarix.dress.features.order.ui.defaultAppointTime
import org.solvarix.dress.features.order.ui.formatDateTime
import org.solvarix.dress.features.order.ui.totalPrice
import org.solvarix.dress.showToast

/**
 * 确认订单：默认地址、购物车里的商品、备注、就餐人数、预约时间；提交后打开订单详情
 */
class OrderConfirmViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val orderRepository: OrderRepository,
    private val addressRepository: AddressRepository,
    private val cartRepository: CartRepository,
) : BaseNetWorkViewModel<Address>(navigator, appState) {

    /**
     * Starts empty and is filled once by init from the database; nothing here reloads it.
     */
    private val _cartList = MutableStateFlow<List<Cart>>(emptyList())
    val cartList: StateFlow<List<Cart>> = _cartList.asStateFlow()

    private val _remark = MutableStateFlow("")
    val remark: StateFlow<String> = _remark.asStateFlow()

    /**
     * The count is kept as raw text so the field can hold partial input. It is turned into a
     * number only when the order is submitted.
     */
    private val _dinerCount = MutableStateFlow("1")
    val dinerCount: StateFlow<String> = _dinerCount.asStateFlow()

    /**
     * Starts at tomorrow noon in the device's time zone. It can be set to null through
     * updateAppointTime, which blocks submission.
     */
    private val _appointTime = MutableStateFlow<LocalDateTime?>(defaultAppointTime())
    val appointTime: StateFlow<LocalDateTime?> = _appointTime.asStateFlow()

    /**
     * The address request and the cart read start together. Neither waits for the other, so the
     * cart may still be empty when the address arrives.
     */
    init {
        executeRequest()
        viewModelScope.launch {
            // Each database row becomes a Cart carrying only goods id, name and main picture; no
            // spec is set from the row.
            _cartList.value = cartRepository.getAllCarts().map { row ->
                Cart().apply { goodsId = row.goodsId; goodsName = row.goodsName; goodsMainPic = row.goodsMainPic }
            }
        }
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Address>> = addressRepository.getDefaultAddress()

    fun updateRemark(remark: String) { _remark.value = remark }

    fun updateDinerCount(count: String) { _dinerCount.value = count }

    fun updateAppointTime(time: LocalDateTime?) { _appointTime.value = time }

    /**
     * A null appointment time stops here with a toast, before any request is built.
     */
    fun submitOrder(address: Address) {
        val time = _appointTime.value ?: return showToast("请选择预约时间")
        // Each cart becomes one SelectedGoods whose count is the sum of its specs' counts. For
        // example, specs with counts 2 and 3 give 5.
        val goods = _cartList.value.map { cart ->
            SelectedGoods().apply { goodsId = cart.goodsId; count = cart.spec.sumOf { it.count } }
        }
        // Empty or non-numeric diner text becomes 1, so "" and "abc" both submit 1 diner. The
        // price is the same totalPrice sum the screen shows.
        val request = CreateOrderRequest(
            remark = _remark.value, addressId = address.id, goodsList = goods,
            dinerCount = _dinerCount.value.toIntOrNull() ?: 1, appointTime = formatDateTime(time), price = _cartList.value.totalPrice(),
        )
        // Only a code-200 reply reaches onSuccess, with the created order, which leads to its
        // detail page. A non-200 code toasts the server message or "请求失败(code)". A thrown request
        // toasts its exception message or the generic network text.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = orderRepository.createOrder(request).asResult(),
            onSuccess = { order -> toPage("order/detail/${order.orderId}") },
            onError = { message, _ -> showToast(message) },
        )
    }
}
