/*
 * Holds one ordered item's details as a serializable data class, with a default for every
 * property.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/**
 * Because of the defaults, decoding accepts input with any key absent, falling back to zero, empty
 * text or null.
 */
@Serializable
data class OrderDetail(
    val id: Long = 0L,
    val orderId: Long = 0L,
    val projectId: Long = 0L,
    val discountPrice: Double = 0.0,
    val count: Int = 0,
    val title: String = "",
    val img: String? = null,
    val chefName: String? = null,
    val price: Int = 0,
    val remark: String? = null,
    val spec: GoodsSpec? = null,
    val isComment: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null,
)
