/*
 * Serializable spec of a goods item with price, stock and count; every field has a default, and
 * images default to null.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsSpec(
    val id: Long = 0L,
    val goodsId: Long = 0L,
    val name: String = "",
    val price: Int = 0,
    val stock: Int = 0,
    val count: Int = 0,
    val images: List<String>? = null
)
