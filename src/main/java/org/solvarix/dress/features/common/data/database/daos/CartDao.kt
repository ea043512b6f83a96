/*
 * Reads the cart rows and adds one, each call running its generated cart query inside
 * DbHelper.withDatabase, which supplies the database handle.
 */
package org.solvarix.dress.features.common.data.database.daos

import app.cash.sqldelight.async.coroutines.awaitAsList
import org.solvarix.dress.features.common.data.database.DbHelper
import torrilin.CartTable

/** The goods in the cart. */
class CartDao(private val dbHelper: DbHelper) {
    suspend fun getAllCarts(): List<CartTable> = dbHelper.withDatabase { db -> db.cartTableQueries.getAllCarts().awaitAsList() }

    /**
     * The three values go to insertCart unchanged, and the result is whatever withDatabase returns
     * for that insert.
     */
    suspend fun insertCart(goodsId: Long, goodsName: String, goodsMainPic: String) = dbHelper.withDatabase { db ->
        db.cartTableQueries.insertCart(goodsId, goodsName, goodsMainPic)
    }
}
