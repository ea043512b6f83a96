/*
 * Holds the fields sent to create an order; only addressId and goodsList lack defaults, so
 * decoding fails unless both are present.
 */
package org.solvarix.dress.features.model.request

import kotlinx.serialization.Serializable
import org.solvarix.dress.features.model.SelectedGoods

/**
 * couponId defaults to null, but appointTime, though nullable, defaults to an empty string.
 */
@Serializable
data class CreateOrderRequest(
    var remark: String = "",
    var addressId: Long,
    var goodsList: List<SelectedGoods>,
    var couponId: Long?=null,
    var title: String = "",
    val dinerCount: Int = 0,
    val appointTime: String?="",
    val price: Int = 0
)
