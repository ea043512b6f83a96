/*
 * Runs typed SQL statements against CartTable through an SqlDriver: three selects that return
 * Query objects and one suspending insert. Each select either passes the three cursor columns to a
 * caller-supplied mapper or, in its parameterless form, builds CartTable values. The insert waits
 * for the driver to finish and then notifies listeners keyed on "CartTable". The selects listen on
 * that same key, so live queries re-run after a write.
 */
package torrilin

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CartTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns are read by index in SELECT order, so reordering the SQL must also reorder these
   * reads; !! throws if the cursor returns null for a column.
   */
  public fun <T : Any> getAllCarts(mapper: (Long, String, String) -> T): Query<T> = Query(721647548,
      arrayOf("CartTable"), driver, "CartTable.sq", "getAllCarts",
      "SELECT CartTable.goodsId, CartTable.goodsName, CartTable.goodsMainPic FROM CartTable") {
      cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun getAllCarts(): Query<CartTable> = getAllCarts { goodsId, goodsName, goodsMainPic ->
    CartTable(
      goodsId,
      goodsName,
      goodsMainPic
    )
  }

  public fun <T : Any> selectCartByGoodsId(goodsId: Long, mapper: (Long, String, String) -> T):
      Query<T> = SelectCartByGoodsIdQuery(goodsId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectCartByGoodsId(goodsId: Long): Query<CartTable> =
      selectCartByGoodsId(goodsId) { goodsId_, goodsName, goodsMainPic ->
    CartTable(
      goodsId_,
      goodsName,
      goodsMainPic
    )
  }

  /**
   * COUNT(*) yields one row even for an empty table, so the result is 0 rather than no row.
   */
  public fun getCartCount(): Query<Long> = Query(1990340485, arrayOf("CartTable"), driver,
      "CartTable.sq", "getCartCount", "SELECT COUNT(*) FROM CartTable") { cursor ->
    cursor.getLong(0)!!
  }

  public suspend fun insertCart(
    goodsId: Long?,
    goodsName: String?,
    goodsMainPic: String?,
  ) {
    driver.execute(-1767654171, """
    |INSERT INTO CartTable(goodsId, goodsName, goodsMainPic)
    |VALUES(?, ?, ?)
    """.trimMargin(), 3) {
      bindLong(0, goodsId)
      bindString(1, goodsName)
      bindString(2, goodsMainPic)
    }.await()
    // This runs only after await, so notified queries re-read a table that already contains the
    // new row.
    notifyQueries(-1767654171) { emit ->
      emit("CartTable")
    }
  }

  private inner class SelectCartByGoodsIdQuery<out T : Any>(
    public val goodsId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CartTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CartTable", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(254481906,
        "SELECT CartTable.goodsId, CartTable.goodsName, CartTable.goodsMainPic FROM CartTable WHERE goodsId = ?",
        mapper, 1) {
      // Index 0 fills the single ? placeholder, matching the parameter count of 1 passed above.
      bindLong(0, goodsId)
    }

    override fun toString(): String = "CartTable.sq:selectCartByGoodsId"
  }
}
