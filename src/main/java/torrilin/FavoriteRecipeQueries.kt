/*
 * Reads and writes the FavoriteRecipe table through a SqlDriver, returning Query objects for reads
 * and suspending functions for writes. Each write awaits its driver result and then calls
 * notifyQueries with the "FavoriteRecipe" table name, so listeners registered for that table are
 * told about the change. The join query turns the ingredients and instructions text columns into
 * lists through the Recipe.Adapter it is given. upsertFavorite runs its two statements in one
 * transaction and notifies only once that transaction has finished.
 */
package torrilin

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class FavoriteRecipeQueries(
  driver: SqlDriver,
  private val RecipeAdapter: Recipe.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Column 0 is read with !!, so a NULL recipe_id would throw instead of being returned.
   */
  public fun selectAllFavoritesRecipeIds(): Query<Long> = Query(-404144944, arrayOf("FavoriteRecipe"), driver, "FavoriteRecipe.sq", "selectAllFavoritesRecipeIds", """SELECT recipe_id FROM FavoriteRecipe""") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Each row's 13 columns reach mapper in select order. Columns 7 and 8 go through the adapters,
   * and only duration and difficulty may be null. The query is keyed on both Recipe and
   * FavoriteRecipe, so a change notified for either table reaches its listeners.
   */
  public fun <T : Any> selectAllFavoritesRecipes(mapper: (
    id: Long,
    title: String,
    description: String,
    category: String,
    area: String,
    imageUrl: String,
    youtubeLink: String,
    ingredients: List<String>,
    instructions: List<String>,
    isFavorite: Long,
    rating: Long,
    duration: String?,
    difficulty: String?,
  ) -> T): Query<T> = Query(290081963, arrayOf("Recipe", "FavoriteRecipe"), driver, "FavoriteRecipe.sq", "selectAllFavoritesRecipes", """SELECT Recipe.id, Recipe.title, Recipe.description, Recipe.category, Recipe.area, Recipe.imageUrl, Recipe.youtubeLink, Recipe.ingredients, Recipe.instructions, Recipe.isFavorite, Recipe.rating, Recipe.duration, Recipe.difficulty FROM Recipe INNER JOIN FavoriteRecipe ON Recipe.id = FavoriteRecipe.recipe_id""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      RecipeAdapter.ingredientsAdapter.decode(cursor.getString(7)!!),
      RecipeAdapter.instructionsAdapter.decode(cursor.getString(8)!!),
      cursor.getLong(9)!!,
      cursor.getLong(10)!!,
      cursor.getString(11),
      cursor.getString(12)
    )
  }

  /**
   * Builds a Recipe directly from the mapper arguments, in the same column order.
   */
  public fun selectAllFavoritesRecipes(): Query<Recipe> = selectAllFavoritesRecipes { id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions, isFavorite, rating, duration, difficulty ->
    Recipe(
      id,
      title,
      description,
      category,
      area,
      imageUrl,
      youtubeLink,
      ingredients,
      instructions,
      isFavorite,
      rating,
      duration,
      difficulty
    )
  }

  /**
   * Uses the inner query class because this SQL needs recipe_id bound as a parameter on every
   * execution.
   */
  public fun <T : Any> selectFavoriteByRecipeId(recipe_id: Long, mapper: (
    id: Long,
    recipe_id: Long,
    added_at: String,
  ) -> T): Query<T> = SelectFavoriteByRecipeIdQuery(recipe_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectFavoriteByRecipeId(recipe_id: Long): Query<FavoriteRecipe> = selectFavoriteByRecipeId(recipe_id) { id, recipe_id_, added_at ->
    FavoriteRecipe(
      id,
      recipe_id_,
      added_at
    )
  }

  /**
   * If await throws, the exception leaves the function before notifyQueries runs, so no listener
   * is told.
   */
  public suspend fun insertFavorite(recipe_id: Long, added_at: String): Unit {
    val result = driver.execute(-1279726275, """
        |INSERT INTO FavoriteRecipe(recipe_id, added_at)
        |VALUES(?, ?)
        """.trimMargin(), 2) {
          bindLong(0, recipe_id)
          bindString(1, added_at)
        }
    result.await()
    notifyQueries(-1279726275) { emit ->
      emit("FavoriteRecipe")
    }
  }

  /**
   * Deletes every row with a matching recipe_id. Notification still runs when no rows matched.
   */
  public suspend fun detelteFavoriteByRecipeById(recipe_id: Long): Unit {
    val result = driver.execute(-1590711882, """DELETE FROM FavoriteRecipe WHERE recipe_id = ?""",
        1) {
          bindLong(0, recipe_id)
        }
    result.await()
    notifyQueries(-1590711882) { emit ->
      emit("FavoriteRecipe")
    }
  }

  /**
   * Takes no parameters, so the bind count is 0 and no binder is passed.
   */
  public suspend fun deleteAllFavoriteRecipes(): Unit {
    val result = driver.execute(569410651, """DELETE FROM FavoriteRecipe""", 0)
    result.await()
    notifyQueries(569410651) { emit ->
      emit("FavoriteRecipe")
    }
  }

  /**
   * Unlike insertFavorite, added_at comes first here. The UPDATE gives an existing row the new
   * added_at. The INSERT OR IGNORE is skipped only when it would break a table constraint. For
   * example, upsertFavorite("t2", 5) with a row for 5 already present sets that row's added_at to
   * "t2".
   */
  public suspend fun upsertFavorite(added_at: String, recipe_id: Long): Unit = transaction {
    val result = driver.execute(-272639836, """
        |UPDATE FavoriteRecipe
        |    SET added_at = ?
        |    WHERE recipe_id = ?
        """.trimMargin(), 2) {
          bindString(0, added_at)
          bindLong(1, recipe_id)
        }
    result.await()
    driver.execute(-272639835, """
        |INSERT OR IGNORE INTO FavoriteRecipe(recipe_id, added_at)
        |   VALUES(?, ?)
        """.trimMargin(), 2) {
          bindLong(0, recipe_id)
          bindString(1, added_at)
        }.await()
  }.also {
    // Runs after the transaction block returns, so listeners are notified once rather than per
    // statement.
    notifyQueries(656698803) { emit ->
      emit("FavoriteRecipe")
    }
  }

  /**
   * Holds recipe_id so each execute binds the same value. Listeners attach to the driver under the
   * "FavoriteRecipe" table name.
   */
  private inner class SelectFavoriteByRecipeIdQuery<out T : Any>(
    public val recipe_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FavoriteRecipe", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavoriteRecipe", listener = listener)
    }

    /**
     * Runs the select again on every execute, binding recipe_id as the single parameter at index
     * 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-2130049696, """SELECT FavoriteRecipe.id, FavoriteRecipe.recipe_id, FavoriteRecipe.added_at FROM FavoriteRecipe WHERE recipe_id = ?""", mapper, 1) {
      bindLong(0, recipe_id)
    }

    override fun toString(): String = "FavoriteRecipe.sq:selectFavoriteByRecipeId"
  }
}
