/*
 * Gives the domain layer access to favourite recipes through the local data source. Reads are
 * wrapped in Result, while add and remove pass straight through.
 */
package org.solvarix.dress.features.favorites.data

import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.favorites.domain.FavoriteRecipeRepository

class FavoriteRecipeRepositoryImpl(
    private val favoriteRecipeLocalDataSource: FavoriteRecipeLocalDataSource,
) : FavoriteRecipeRepository {
    override suspend fun getAllFavoriteRecipes(): Result<List<RecipeItem>> =
        try {
            // Any Exception from the data source becomes Result.failure, so callers check the
            // result instead of catching.
            Result.success(favoriteRecipeLocalDataSource.getAllFavoriteRecipes())
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Add and remove are not wrapped like the read, so a failure from the data source is thrown to
     * the caller.
     */
    override suspend fun addFavorite(recipeId: Long) {
        favoriteRecipeLocalDataSource.addFavorite(recipeId)
    }

    override suspend fun removeFavorite(recipeId: Long) {
        favoriteRecipeLocalDataSource.removeFavorite(recipeId)
    }
}
