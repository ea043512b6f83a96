/*
 * Serializable cart entry pairing one goods item's id, name and picture with its specs.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
class Cart {
    var goodsId: Long = 0L
    var goodsName: String = ""
    var goodsMainPic: String = ""
    var spec: List<CartGoodsSpec> = emptyList()
}
