/*
 * Maps rows of the Recipe table to callers' objects and runs the table's insert, update, upsert
 * and delete statements through a SqlDriver. Each select comes in two forms: a generic one that
 * reads the thirteen columns by position and hands them to a caller's mapper, and a shorter one
 * that passes a mapper building a Recipe. The two list columns are stored as strings and go
 * through the Recipe.Adapter on the way in and out. Every write awaits its statement and then
 * notifies the table keys it touched, so that live queries listening on "Recipe" run again.
 */
package torrilin

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * RecipeAdapter holds the column adapters for ingredients and instructions; each read decodes with
 * it and each write encodes with it, so both directions must agree on one string format.
 */
public class RecipeEntityQueries(
  driver: SqlDriver,
  private val RecipeAdapter: Recipe.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Reads every row, with no order set in the SQL. The cursor indices 0 to 12 follow the column
   * order of the SELECT, so adding or moving a column means changing both. The `!!` reads throw if
   * a stored value is null in a column the mapper declares non-null; only duration and difficulty
   * may be null.
   */
  public fun <T : Any> selectAllRecipes(mapper: (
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
  ) -> T): Query<T> = Query(1988850927, arrayOf("Recipe"), driver, "RecipeEntity.sq",
      "selectAllRecipes",
      """SELECT Recipe.id, Recipe.title, Recipe.description, Recipe.category, Recipe.area, Recipe.imageUrl, Recipe.youtubeLink, Recipe.ingredients, Recipe.instructions, Recipe.isFavorite, Recipe.rating, Recipe.duration, Recipe.difficulty FROM Recipe""") { cursor ->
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
   * Builds a Recipe from each row by passing the constructor as the mapper, so the argument order
   * must match Recipe's constructor.
   */
  public fun selectAllRecipes(): Query<Recipe> = selectAllRecipes { id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions, isFavorite, rating, duration, difficulty ->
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
   * Same column mapping as selectAllRecipes, but the SQL and the bound id live in
   * SelectRecipeByIdQuery, which keeps the id so the query can run again when notified.
   */
  public fun <T : Any> selectRecipeById(id: Long, mapper: (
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
  ) -> T): Query<T> = SelectRecipeByIdQuery(id) { cursor ->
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
   * The lambda names its first parameter id_ because id is already the function's argument.
   */
  public fun selectRecipeById(id: Long): Query<Recipe> = selectRecipeById(id) { id_, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions, isFavorite, rating, duration, difficulty ->
    Recipe(
      id_,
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
   * Matches the text against title, description and ingredients; see SearchRecipeByTextQuery for
   * how the pattern is built.
   */
  public fun <T : Any> searchRecipeByText(query: String, mapper: (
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
  ) -> T): Query<T> = SearchRecipeByTextQuery(query) { cursor ->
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

  public fun searchRecipeByText(query: String): Query<Recipe> = searchRecipeByText(query) { id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions, isFavorite, rating, duration, difficulty ->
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
   * A null id is bound as SQL NULL. The list arguments are encoded to strings before binding.
   */
  public suspend fun insertRecipe(
    id: Long?,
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
  ) {
    // The 13 is the number of bound parameters and must match the placeholders and the bind calls
    // below.
    driver.execute(-1710354378, """
        |INSERT INTO Recipe(id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions, isFavorite, rating, duration, difficulty)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?
        |)
        """.trimMargin(), 13) {
          bindLong(0, id)
          bindString(1, title)
          bindString(2, description)
          bindString(3, category)
          bindString(4, area)
          bindString(5, imageUrl)
          bindString(6, youtubeLink)
          bindString(7, RecipeAdapter.ingredientsAdapter.encode(ingredients))
          bindString(8, RecipeAdapter.instructionsAdapter.encode(instructions))
          bindLong(9, isFavorite)
          bindLong(10, rating)
          bindString(11, duration)
          bindString(12, difficulty)
        }.await()
    // Runs only after the insert has completed, so listeners that run again see the new row.
    notifyQueries(-1710354378) { emit ->
      emit("Recipe")
    }
  }

  /**
   * id comes last because its placeholder is in the WHERE clause after the twelve SET values. If
   * no row has this id, nothing changes and no error is raised.
   */
  public suspend fun updateRecipe(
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
    id: Long,
  ) {
    driver.execute(890288710, """
        |UPDATE Recipe
        | SET title = ?,
        |    description = ?,
        |    category = ?,
        |    area = ?,
        |    imageUrl = ?,
        |    youtubeLink = ?,
        |    ingredients = ?,
        |    instructions = ?,
        |    isFavorite = ?,
        |    rating = ?,
        |    duration = ?,
        |    difficulty = ?
        |    WHERE  id = ?
        """.trimMargin(), 13) {
          bindString(0, title)
          bindString(1, description)
          bindString(2, category)
          bindString(3, area)
          bindString(4, imageUrl)
          bindString(5, youtubeLink)
          bindString(6, RecipeAdapter.ingredientsAdapter.encode(ingredients))
          bindString(7, RecipeAdapter.instructionsAdapter.encode(instructions))
          bindLong(8, isFavorite)
          bindLong(9, rating)
          bindString(10, duration)
          bindString(11, difficulty)
          // Index 12 is the WHERE id placeholder; the binding order follows the placeholder order
          // in the SQL, not the column order of the table.
          bindLong(12, id)
        }.await()
    notifyQueries(890288710) { emit ->
      emit("Recipe")
    }
  }

  /**
   * Deletes the row with this id; a missing id deletes nothing.
   */
  public suspend fun detelteRecipeById(id: Long) {
    driver.execute(-1263978596, """DELETE FROM Recipe WHERE id = ?""", 1) {
          bindLong(0, id)
        }.await()
    // Notifies both "FavoriteRecipe" and "Recipe", so queries listening on either table run again.
    notifyQueries(-1263978596) { emit ->
      emit("FavoriteRecipe")
      emit("Recipe")
    }
  }

  public suspend fun deleteAllRecipes() {
    // With no parameters the count is 0 and no binder is passed.
    driver.execute(140834526, """DELETE FROM Recipe""", 0).await()
    notifyQueries(140834526) { emit ->
      emit("FavoriteRecipe")
      emit("Recipe")
    }
  }

  /**
   * Writes a row whether or not it exists yet, by trying an update and then an insert that is
   * skipped on a constraint conflict.
   */
  public suspend fun upsertRecipe(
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
    id: Long,
  ) {
    // Both statements run in one transaction, so a failure in either rolls back the pair and no
    // reader sees one without the other.
    transaction {
      // If a row with this id exists, this overwrites it; otherwise it matches nothing.
      driver.execute(-1036622115, """
          |UPDATE Recipe
          |    SET title = ?,
          |    description = ?,
          |    category = ?,
          |    area = ?,
          |    imageUrl = ?,
          |    youtubeLink = ?,
          |    ingredients = ?,
          |    instructions = ?,
          |    isFavorite = ?,
          |    rating = ?,
          |    duration = ?,
          |    difficulty = ?
          |    WHERE id = ?
          """.trimMargin(), 13) {
            bindString(0, title)
            bindString(1, description)
            bindString(2, category)
            bindString(3, area)
            bindString(4, imageUrl)
            bindString(5, youtubeLink)
            bindString(6, RecipeAdapter.ingredientsAdapter.encode(ingredients))
            bindString(7, RecipeAdapter.instructionsAdapter.encode(instructions))
            bindLong(8, isFavorite)
            bindLong(9, rating)
            bindString(10, duration)
            bindString(11, difficulty)
            bindLong(12, id)
          }.await()
      // INSERT OR IGNORE adds the row when it is missing and is skipped when it conflicts with a
      // constraint. For example, with id 7 present and id constrained to be unique, the update
      // above writes row 7 and this insert does nothing.
      driver.execute(-1036622114,
          """
          |INSERT OR IGNORE INTO Recipe(id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions, isFavorite, rating, duration, difficulty)
          |    VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 13) {
            bindLong(0, id)
            bindString(1, title)
            bindString(2, description)
            bindString(3, category)
            bindString(4, area)
            bindString(5, imageUrl)
            bindString(6, youtubeLink)
            bindString(7, RecipeAdapter.ingredientsAdapter.encode(ingredients))
            bindString(8, RecipeAdapter.instructionsAdapter.encode(instructions))
            bindLong(9, isFavorite)
            bindLong(10, rating)
            bindString(11, duration)
            bindString(12, difficulty)
          }.await()
    }
    // Sits outside the transaction block, so listeners run only after both statements have
    // finished inside the transaction.
    notifyQueries(539702828) { emit ->
      emit("Recipe")
    }
  }

  /**
   * Inner class so it can reach the enclosing driver. The id is stored on the query, so each
   * re-run binds the same value.
   */
  private inner class SelectRecipeByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on "Recipe" means any write that emits "Recipe" runs this query again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Recipe", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Recipe", listener = listener)
    }

    /**
     * Runs on every execution, not once; the binder below is applied each time with the stored id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-836661333, """SELECT Recipe.id, Recipe.title, Recipe.description, Recipe.category, Recipe.area, Recipe.imageUrl, Recipe.youtubeLink, Recipe.ingredients, Recipe.instructions, Recipe.isFavorite, Recipe.rating, Recipe.duration, Recipe.difficulty FROM Recipe WHERE id = ?""", mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "RecipeEntity.sq:selectRecipeById"
  }

  /**
   * Holds the search text for re-runs, the same way SelectRecipeByIdQuery holds its id.
   */
  private inner class SearchRecipeByTextQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Recipe", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Recipe", listener = listener)
    }

    /**
     * Each placeholder sits between two '%' wildcards, so the text may appear anywhere in the
     * column. SQLite's LIKE ignores ASCII case, so "egg" matches a title of "Egg Fried Rice". An
     * empty query gives the pattern '%%', which matches every non-null value. Any % or _ typed in
     * the query also acts as a wildcard. Ingredients are searched in their encoded string form.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(2092757609, """SELECT Recipe.id, Recipe.title, Recipe.description, Recipe.category, Recipe.area, Recipe.imageUrl, Recipe.youtubeLink, Recipe.ingredients, Recipe.instructions, Recipe.isFavorite, Recipe.rating, Recipe.duration, Recipe.difficulty FROM Recipe WHERE title LIKE ('%' || ? || '%') OR description LIKE ('%' || ? || '%') OR ingredients LIKE ('%' || ? || '%')""", mapper, 3) {
      // The same text is bound to all three placeholders, one for each column being searched.
      bindString(0, query)
      bindString(1, query)
      bindString(2, query)
    }

    override fun toString(): String = "RecipeEntity.sq:searchRecipeByText"
  }
}
