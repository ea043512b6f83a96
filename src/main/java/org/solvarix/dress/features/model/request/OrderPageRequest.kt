/*
 * Holds paging and an optional status filter for an order list request; pageNum and pageSize
 * always serialize.
 */
package org.solvarix.dress.features.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

 @Serializable
/**
 * 用户获取订单列表的请求体
 */
data class OrderPageRequest(
    @EncodeDefault
    var pageNum: Int = 1,
    @EncodeDefault
    var pageSize: Int = 10,
    var status: MutableList<Int>? = null
)
