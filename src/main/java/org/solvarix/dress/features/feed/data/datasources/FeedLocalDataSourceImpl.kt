/*
 * Local feed store backed by RecipeDao: reading returns every stored recipe, and saving inserts
 * the given recipes one insertRecipe call at a time.
 */
package org.solvarix.dress.features.feed.data.datasources

import org.solvarix.dress.features.common.data.database.daos.RecipeDao
import org.solvarix.dress.features.common.domain.entities.RecipeItem

class FeedLocalDataSourceImpl(
    private val recipeDao: RecipeDao,
) : FeedLocalDataSource {
    override suspend fun getRecipesList(): List<RecipeItem> = recipeDao.getAllRecipes()

    override suspend fun saveRecipes(recipes: List<RecipeItem>) {
        // Each recipe is a separate DAO call, not one batch; an empty list writes nothing.
        recipes.forEach { recipeDao.insertRecipe(it) }
    }
}
