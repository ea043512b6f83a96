/*
 * Wraps order operations (payment, updates, refunds, paging, creation, cancellation, logistics and
 * receipt) as cold flows over an OrderNetworkDataSource. Every method except alipayAppPay builds a
 * flow that makes one data-source call when collected and emits its response once, so nothing runs
 * until collection and each new collection repeats the call.
 */
package org.solvarix.dress.features.order.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.model.request.CreateOrderRequest
import org.solvarix.dress.features.model.request.OrderPageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * The data source is the only dependency, and the repository keeps no state of its own.
 */
class OrderRepository(
    private val orderNetworkDataSource: OrderNetworkDataSource
) {

    // Completes without emitting any value.
    fun alipayAppPay(params: Map<String, Long>): Flow<NetworkResponse<String>> = flow {
    }

    fun wxPayNotify(params: Any): Flow<NetworkResponse<Any?>> = flow {
        // Exceptions thrown by the data-source call are not caught here and reach the collector.
        emit(orderNetworkDataSource.wxPayNotify(params))
    }

    fun wxAppPay(params: Any): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.wxAppPay(params))
    }

    fun updateOrder(params: Any): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.updateOrder(params))
    }

    fun refundOrder(params: Any): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.refundOrder(params))
    }

    fun getOrderPage(params: OrderPageRequest): Flow<NetworkResponse<NetworkListData<Order>>> = flow {
        emit(orderNetworkDataSource.getOrderPage(params))
    }

    fun createOrder(params: CreateOrderRequest): Flow<NetworkResponse<Order>> = flow {
        emit(orderNetworkDataSource.createOrder(params))
    }

    fun cancelOrder(params: Any): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.cancelOrder(params))
    }

    fun getUserOrderCount(): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.getUserOrderCount())
    }

    /**
     * Unlike getOrderInfo and confirmReceive, which take a Long id, this takes a String id and
     * passes it through unchanged.
     */
    fun getOrderLogistics(id: String): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.getOrderLogistics(id))
    }

    fun getOrderInfo(id: Long): Flow<NetworkResponse<Order>> = flow {
        emit(orderNetworkDataSource.getOrderInfo(id))
    }

    /**
     * The response is emitted exactly as returned, with no success check here.
     */
    fun confirmReceive(id: Long): Flow<NetworkResponse<Any?>> = flow {
        emit(orderNetworkDataSource.confirmReceive(id))
    }
}
