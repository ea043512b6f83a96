/*
 * Maps stored Recipe rows to and from RecipeItem, and reads, searches and inserts recipes through
 * the generated recipe queries inside DbHelper.withDatabase. The Recipe.toRecipeItem mapper
 * defined here is also used by FavoriteRecipeDao.
 */
package org.solvarix.dress.features.common.data.database.daos

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import org.solvarix.dress.features.common.data.database.DbHelper
import org.solvarix.dress.features.common.domain.entities.RecipeItem
import torrilin.Recipe

/**
 * Arguments are positional, so their order must follow RecipeItem's constructor. isFavorite is
 * kept as a Long, and any non-zero value reads as true. rating narrows from Long with toInt.
 */
internal fun Recipe.toRecipeItem() = RecipeItem(
    id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions,
    isFavorite != 0L, rating.toInt(), duration, difficulty,
)

/** The stored recipes. */
class RecipeDao(private val dbHelper: DbHelper) {
    suspend fun getAllRecipes(): List<RecipeItem> = dbHelper.withDatabase { db ->
        db.recipeEntityQueries.selectAllRecipes().awaitAsList().map { it.toRecipeItem() }
    }

    // Returns null when no row has this id.
    suspend fun getRecipeById(id: Long): RecipeItem? = dbHelper.withDatabase { db ->
        db.recipeEntityQueries.selectRecipeById(id).awaitAsOneOrNull()?.toRecipeItem()
    }

    /** Recipes whose text holds [query]. */
    suspend fun searchRecipesByText(query: String): List<RecipeItem> = dbHelper.withDatabase { db ->
        db.recipeEntityQueries.searchRecipeByText(query).awaitAsList().map { it.toRecipeItem() }
    }

    suspend fun insertRecipe(recipe: RecipeItem) = dbHelper.withDatabase { db ->
        with(recipe) {
            // Mirrors toRecipeItem: isFavorite is written as 1 or 0 and rating widens to Long, so
            // both values survive a round trip.
            db.recipeEntityQueries.insertRecipe(
                id, title, description, category, area, imageUrl, youtubeLink, ingredients, instructions,
                if (isFavorite) 1L else 0L, rating.toLong(), duration, difficulty,
            )
        }
    }
}
