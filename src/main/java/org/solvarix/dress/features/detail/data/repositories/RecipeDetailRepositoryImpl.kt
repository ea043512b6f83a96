/*
 * Joins the local and remote recipe sources behind RecipeDetailRepository. A recipe detail is read
 * through: a local hit is returned at once, and a miss is fetched remotely and saved before it is
 * returned. Favourite checks and changes go only to the local source.
 */
package org.solvarix.dress.features.detail.data.repositories

import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.detail.data.datasources.RecipeDetailLocalDataSource
import org.solvarix.dress.features.detail.data.datasources.RecipeDetailRemoteDataSource
import org.solvarix.dress.features.detail.repositories.RecipeDetailRepository

/** A stored recipe is read locally; another is looked up and then stored. */
class RecipeDetailRepositoryImpl(
    private val localDataSource: RecipeDetailLocalDataSource,
    private val remoteDataSource: RecipeDetailRemoteDataSource,
) : RecipeDetailRepository {
    /**
     * runCatching turns any exception into Result.failure. That covers either source, the save,
     * and error() when the remote source also returns null. Once a recipe is saved, later calls
     * read it locally and never ask the remote source again.
     */
    override suspend fun getRecipeDetail(id: Long): Result<RecipeItem> = runCatching {
        localDataSource.getRecipeDetail(id)
            ?: (remoteDataSource.getRecipeDetail(id)?.also { localDataSource.saveRecipe(it) } ?: error("菜谱不存在"))
    }

    override suspend fun isFavorite(recipeId: Long): Boolean = localDataSource.isFavorite(recipeId)

    override suspend fun addFavorite(recipeId: Long) = localDataSource.addFavorite(recipeId)

    override suspend fun removeFavorite(recipeId: Long) = localDataSource.removeFavorite(recipeId)
}
