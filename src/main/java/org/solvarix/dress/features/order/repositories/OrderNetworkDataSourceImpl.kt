/*
 * Talks to the shop's order API through the injected Ktor HttpClient. The page, create and detail
 * calls send requests and decode the response body into NetworkResponse. Every other member
 * returns a freshly built NetworkResponse without sending any request.
 */
package org.solvarix.dress.features.order.repositories

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.model.request.CreateOrderRequest
import org.solvarix.dress.features.model.request.OrderPageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class OrderNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : OrderNetworkDataSource {

    /**
     * Returns a default NetworkResponse at once; params is never read.
     */
    override suspend fun wxPayNotify(params: Any?): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    override suspend fun wxAppPay(params: Any?): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    override suspend fun updateOrder(params: Any?): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    override suspend fun refundOrder(params: Any?): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    /**
     * Maps each status code to its decimal text, so [1, 3] becomes ["1", "3"]; a null list gives
     * an empty list.
     */
    fun convertToStringList(status: List<Int>?): List<String> {
        return status?.map { it.toString() }.orEmpty()
    }

    /**
     * pageSize and pageNum are always sent. With status [1, 3] the query also gains
     * orderStatusList=1 and orderStatusList=3, and a null status adds neither.
     */
    override suspend fun getOrderPage(pageRequest: OrderPageRequest): NetworkResponse<NetworkListData<Order>> =
        httpClient.get("https://shop.example/prod-api/app/biz/order/list") {
            parameter("pageSize", pageRequest.pageSize)
            parameter("pageNum", pageRequest.pageNum)

            // each status is sent as its own orderStatusList parameter
            pageRequest.status?.let { status ->
                convertToStringList(status).forEach { parameter("orderStatusList", it) }
            }
        }.body()


    override suspend fun createOrder(
        params: CreateOrderRequest?
    ): NetworkResponse<Order> =
        httpClient.post("https://shop.example/prod-api/app/biz/order") {
            // A null request posts with no body set.
            params?.let { setBody(params) }
        }.body()

    override suspend fun cancelOrder(params: Any?): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    override suspend fun getUserOrderCount(): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    override suspend fun getOrderLogistics(id: String): NetworkResponse<Any?> {
        return NetworkResponse()
    }

    /**
     * The id is placed in the path, so 42 requests .../order/42.
     */
    override suspend fun getOrderInfo(id: Long): NetworkResponse<Order> =
        httpClient.get("https://shop.example/prod-api/app/biz/order/$id").body()

    /**
     * Like the other non-network members, this returns a default response and ignores id.
     */
    override suspend fun confirmReceive(id: Long): NetworkResponse<Any?> {
        return NetworkResponse()
    }

}
