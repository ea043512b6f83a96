/*
 * Serves the detail feature's local reads and writes by forwarding each call to a DAO. Recipe rows
 * go through RecipeDao and favourite state through FavoriteRecipeDao, with no mapping or caching
 * in between.
 */
package org.solvarix.dress.features.detail.data.datasources

import org.solvarix.dress.features.common.data.database.daos.FavoriteRecipeDao
import org.solvarix.dress.features.common.data.database.daos.RecipeDao
import org.solvarix.dress.features.common.domain.entities.RecipeItem

class RecipeDetailLocalDataSourceImpl(
    private val recipeDao: RecipeDao,
    private val favoriteRecipeDao: FavoriteRecipeDao,
) : RecipeDetailLocalDataSource {
    /**
     * Null means no row is stored for this id, which makes RecipeDetailRepositoryImpl fall back to
     * the remote source.
     */
    override suspend fun getRecipeDetail(id: Long): RecipeItem? = recipeDao.getRecipeById(id)

    override suspend fun saveRecipe(recipe: RecipeItem) {
        recipeDao.insertRecipe(recipe)
    }

    override suspend fun isFavorite(recipeId: Long): Boolean = favoriteRecipeDao.isFavorite(recipeId)

    override suspend fun addFavorite(recipeId: Long) {
        favoriteRecipeDao.addFavorite(recipeId)
    }

    override suspend fun removeFavorite(recipeId: Long) {
        favoriteRecipeDao.removeFavorite(recipeId)
    }
}
