/*
 * Implements the local data source by passing each call unchanged to FavoriteRecipeDao, with no
 * mapping, caching or error handling, so DAO exceptions reach the caller.
 */
package org.solvarix.dress.features.favorites.data

import org.solvarix.dress.features.common.data.database.daos.FavoriteRecipeDao
import org.solvarix.dress.features.common.domain.entities.RecipeItem

class FavoriteRecipeLocalDataSourceImpl(
    private val favoriteRecipeDao: FavoriteRecipeDao,
) : FavoriteRecipeLocalDataSource {
    override suspend fun getAllFavoriteRecipes(): List<RecipeItem> = favoriteRecipeDao.getAllFavoriteRecipes()

    /**
     * Duplicate or unknown ids are handled however the DAO handles them.
     */
    override suspend fun addFavorite(recipeId: Long) {
        favoriteRecipeDao.addFavorite(recipeId)
    }

    override suspend fun removeFavorite(recipeId: Long) {
        favoriteRecipeDao.removeFavorite(recipeId)
    }
}
