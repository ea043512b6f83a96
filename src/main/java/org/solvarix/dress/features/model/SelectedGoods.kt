/*
 * Mutable, serializable record of one chosen goods item, with its optional goods details, spec and
 * a count.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
class SelectedGoods {
    var goodsId: Long = 0
    var goodsInfo: Goods? = null
    var spec: GoodsSpec? = null
    var count: Int = 0
}
