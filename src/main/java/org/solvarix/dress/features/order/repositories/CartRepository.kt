/*
 * Reads and adds cart rows in the local database. CartRepository passes each call unchanged to
 * CartDataSource, which passes it to CartDao, so neither layer filters, maps or caches rows.
 */
package org.solvarix.dress.features.order.repositories

import org.solvarix.dress.features.common.data.database.daos.CartDao
import torrilin.CartTable

/** The cart kept in the app's database. */
class CartDataSource(private val cartDao: CartDao) {
    suspend fun getAllCarts(): List<CartTable> = cartDao.getAllCarts()

    suspend fun addCart(goodsId: Long, goodsName: String, goodsMainPic: String) = cartDao.insertCart(goodsId, goodsName, goodsMainPic)
}

class CartRepository(private val cartDataSource: CartDataSource) {
    suspend fun getAllCarts(): List<CartTable> = cartDataSource.getAllCarts()

    suspend fun addCart(goodsId: Long, goodsName: String, goodsMainPic: String) = cartDataSource.addCart(goodsId, goodsName, goodsMainPic)
}
