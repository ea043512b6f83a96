/*
 * Implements the database interface with a private class that wires three query objects to one
 * driver and carries the schema. Two internal KClass extensions give the interface's companion
 * access to that schema and to new instances. Creating the schema runs three CREATE TABLE
 * statements in order and awaits each before the next, while migrate runs no statements.
 */
package com.melneren.dress.composeApp

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.melneren.dress.RecipeAppCmpAppDb
import kotlin.reflect.KClass
import torrilin.CartTableQueries
import torrilin.FavoriteRecipeQueries
import torrilin.Recipe
import torrilin.RecipeEntityQueries

/**
 * Transactions come from SuspendingTransacterImpl on the same driver the query objects use; only
 * the cart queries take no adapter.
 */
private class RecipeAppCmpAppDbImpl(
  driver: SqlDriver,
  RecipeAdapter: Recipe.Adapter,
) : SuspendingTransacterImpl(driver), RecipeAppCmpAppDb {
  override val cartTableQueries: CartTableQueries = CartTableQueries(driver)

  override val favoriteRecipeQueries: FavoriteRecipeQueries = FavoriteRecipeQueries(driver,
      RecipeAdapter)

  override val recipeEntityQueries: RecipeEntityQueries = RecipeEntityQueries(driver,
      RecipeAdapter)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 1

    // Each call passes null as the identifier and 0 bound parameters; trimMargin removes
    // everything up to the leading '|' on each line.
    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      driver.execute(null, """
          |CREATE TABLE CartTable (
          |    goodsId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    goodsName TEXT NOT NULL,
          |    goodsMainPic TEXT NOT NULL
          |)
          """.trimMargin(), 0).await()
      // FavoriteRecipe refers to Recipe, which is created next; UNIQUE recipe_id allows at most
      // one favorite row per recipe, and deleting a recipe removes that row where foreign keys are
      // enforced.
      driver.execute(null, """
          |CREATE TABLE FavoriteRecipe (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    recipe_id INTEGER UNIQUE NOT NULL,
          |    added_at TEXT NOT NULL,
          |    FOREIGN KEY (recipe_id) REFERENCES Recipe(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0).await()
      // Duration and difficulty are the only nullable columns and get '20 Mins' and 'Easy' when an
      // insert leaves them out.
      driver.execute(null, """
          |CREATE TABLE Recipe (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    title TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    category TEXT NOT NULL,
          |    area TEXT NOT NULL,
          |    imageUrl TEXT NOT NULL,
          |    youtubeLink TEXT NOT NULL,
          |    ingredients TEXT NOT NULL,
          |    instructions TEXT NOT NULL,
          |    isFavorite INTEGER NOT NULL,
          |    rating INTEGER NOT NULL,
          |    duration TEXT DEFAULT '20 Mins',
          |    difficulty TEXT DEFAULT 'Easy'
          |)
          """.trimMargin(), 0).await()
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}

/**
 * These extensions let the companion reach the implementation while it stays private to this file.
 */
internal val KClass<RecipeAppCmpAppDb>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = RecipeAppCmpAppDbImpl.Schema

internal fun KClass<RecipeAppCmpAppDb>.newInstance(driver: SqlDriver,
    RecipeAdapter: Recipe.Adapter): RecipeAppCmpAppDb = RecipeAppCmpAppDbImpl(driver,
    RecipeAdapter)
