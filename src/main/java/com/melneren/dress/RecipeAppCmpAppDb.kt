/*
 * Declares the database entry point that exposes three query groups and suspending transactions,
 * with its companion handing Schema and construction to extension functions defined on this
 * interface's KClass.
 */
package com.melneren.dress

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.melneren.dress.composeApp.newInstance
import com.melneren.dress.composeApp.schema
import torrilin.CartTableQueries
import torrilin.FavoriteRecipeQueries
import torrilin.Recipe
import torrilin.RecipeEntityQueries

interface RecipeAppCmpAppDb : SuspendingTransacter {
  val cartTableQueries: CartTableQueries

  val favoriteRecipeQueries: FavoriteRecipeQueries

  val recipeEntityQueries: RecipeEntityQueries

  companion object {
    val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      get() = RecipeAppCmpAppDb::class.schema

    /**
     * One Recipe adapter is passed to both the favorite and recipe query groups.
     */
    operator fun invoke(driver: SqlDriver, RecipeAdapter: Recipe.Adapter):
        RecipeAppCmpAppDb = RecipeAppCmpAppDb::class.newInstance(driver, RecipeAdapter)
  }
}
