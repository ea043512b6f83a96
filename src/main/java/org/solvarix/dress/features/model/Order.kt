/*
 * Models an order for kotlinx.serialization: Order nests discount, logistics and refund records
 * and refers to Address, OrderGoods and OrderDetail, so one decode call fills the whole tree.
 * Every property is a val, and there are no methods or shared state.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable
import org.solvarix.dress.features.model.address.Address

/**
 * Every property except title has a default, so input that lacks those keys still decodes with the
 * defaults, while input without title makes decoding fail. Prices here are Int, whereas the nested
 * amounts are Double.
 */
@Serializable
data class Order(
    val orderId: Long = 0,
    val userId: Long = 0,
    val title: String,
    val payType: Int = 0,
    val payTime: String? = null,
    val orderNum: String = "",
    val status: Int = 0,
    val price: Int = 0,
    val discountPrice: Int = 0,
    val discountSource: DiscountSource? = null,
    val address: Address? = null,
    val logistics: Logistics? = null,
    val refund: Refund? = null,
    val refundStatus: Int? = null,
    val refundApplyTime: String? = null,
    val remark: String? = null,
    val closeRemark: String? = null,
    val invoice: Int = 0,
    val wxType: Int = 0,
    val goodsList: List<OrderGoods>? = null,
    val details: List<OrderDetail>? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val appointTime: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val dinerCount: Int? = null
) {
    /**
     * All fields are nullable and default to null, so an empty object decodes to a DiscountSource
     * of nulls.
     */
    @Serializable
    data class DiscountSource(
        val type: Int? = null,
        val objectId: Long? = null,
        val info: DiscountInfo? = null
    )

    @Serializable
    data class DiscountInfo(
        val id: Long? = null,
        val num: Int? = null,
        val type: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val amount: Double? = null,
        val minAmount: Double? = null,
        val startTime: String? = null,
        val endTime: String? = null
    )

    @Serializable
    data class Logistics(
        val company: String? = null,
        val num: String? = null
    )

    /**
     * Carries its own orderNum apart from Order.orderNum, and nothing here checks that the two
     * match.
     */
    @Serializable
    data class Refund(
        val orderNum: String? = null,
        val amount: Double? = null,
        val realAmount: Double? = null,
        val status: Int? = null,
        val applyTime: String? = null,
        val time: String? = null,
        val reason: String? = null,
        val refuseReason: String? = null
    )
}
