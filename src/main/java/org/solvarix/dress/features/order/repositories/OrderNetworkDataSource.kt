/*
 * Declares the order calls made to the server. Each is a suspend function that returns the
 * server's NetworkResponse envelope, whose code callers still have to check, for example through
 * ResultHandler. Paging, creating and reading an order use typed requests and typed orders. The
 * payment, update, refund, cancel, count, logistics and receipt calls take or return untyped
 * values.
 */
package org.solvarix.dress.features.order.repositories

import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.model.request.CreateOrderRequest
import org.solvarix.dress.features.model.request.OrderPageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

interface OrderNetworkDataSource {
    suspend fun wxPayNotify(params: Any?): NetworkResponse<Any?>
    suspend fun wxAppPay(params: Any?): NetworkResponse<Any?>
    suspend fun updateOrder(params: Any?): NetworkResponse<Any?>
    suspend fun refundOrder(params: Any?): NetworkResponse<Any?>
    suspend fun getOrderPage(pageRequest: OrderPageRequest): NetworkResponse<NetworkListData<Order>>
    suspend fun createOrder(params: CreateOrderRequest?): NetworkResponse<Order>
    suspend fun cancelOrder(params: Any?): NetworkResponse<Any?>
    suspend fun getUserOrderCount(): NetworkResponse<Any?>
    suspend fun getOrderLogistics(id: String): NetworkResponse<Any?>
    suspend fun getOrderInfo(id: Long): NetworkResponse<Order>
    suspend fun confirmReceive(id: Long): NetworkResponse<Any?>
}
