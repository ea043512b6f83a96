/*
 * Keeps favourite marks on recipes: it lists the favourites as RecipeItem, checks a mark, adds one
 * and removes one by recipe id. Every call runs inside DbHelper.withDatabase.
 */
package org.solvarix.dress.features.common.data.database.daos

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import kotlinx.datetime.Clock
import org.solvarix.dress.features.common.data.database.DbHelper
import org.solvarix.dress.features.common.domain.entities.RecipeItem

/** The recipes marked as favourite. */
class FavoriteRecipeDao(private val dbHelper: DbHelper) {
    suspend fun getAllFavoriteRecipes(): List<RecipeItem> = dbHelper.withDatabase { db ->
        db.favoriteRecipeQueries.selectAllFavoritesRecipes().awaitAsList().map { it.toRecipeItem() }
    }

    /**
     * True when the lookup finds any row for the id; no row gives false.
     */
    suspend fun isFavorite(recipeId: Long): Boolean = dbHelper.withDatabase { db ->
        db.favoriteRecipeQueries.selectFavoriteByRecipeId(recipeId).awaitAsOneOrNull() != null
    }

    suspend fun addFavorite(recipeId: Long) = dbHelper.withDatabase { db ->
        db.favoriteRecipeQueries.upsertFavorite(Clock.System.now().toString(), recipeId)
    }

    suspend fun removeFavorite(recipeId: Long) = dbHelper.withDatabase { db ->
        db.favoriteRecipeQueries.detelteFavoriteByRecipeById(recipeId)
    }
}
