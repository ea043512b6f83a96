/*
 * Declares local storage for recipe details: read a recipe by id with a nullable result, save a
 * recipe, and check, add or remove favourites by recipe id.
 */
package org.solvarix.dress.features.detail.data.datasources

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface RecipeDetailLocalDataSource {
    suspend fun getRecipeDetail(id: Long): RecipeItem?
    suspend fun saveRecipe(recipe: RecipeItem)
    suspend fun isFavorite(recipeId: Long): Boolean
    suspend fun addFavorite(recipeId: Long)
    suspend fun removeFavorite(recipeId: Long)
}
