package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/** One purchasable variant of a goods item; price in whole yuan, as on orders. */
@Serializable
data class GoodsSpec(
    val id: Long = 0,
    val goodsId: Long = 0,
    val name: String = "",
    val price: Int = 0,
    val stock: Int = 0,
    val images: List<String>? = null
)
