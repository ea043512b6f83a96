package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/** A goods line of an order: what was bought, in which variant, how many. */
@Serializable
data class OrderGoods(
    val goodsId: Long = 0,
    val goodsName: String = "",
    val goodsMainPic: String = "",
    val spec: GoodsSpec? = null,
    val count: Int = 1
)
