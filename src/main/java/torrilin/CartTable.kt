/*
 * Holds one CartTable row, as built by the default mappers in CartTableQueries.
 */
package torrilin

data class CartTable(
    val goodsId: Long,
    val goodsName: String,
    val goodsMainPic: String,
)
