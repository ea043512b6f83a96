/*
 * Contract the detail view model uses: a recipe lookup whose failures come back inside the Result,
 * plus favourite check, add and remove by recipe id.
 */
package org.solvarix.dress.features.detail.repositories

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface RecipeDetailRepository {
    suspend fun getRecipeDetail(id: Long): Result<RecipeItem>
    suspend fun isFavorite(recipeId: Long): Boolean
    suspend fun addFavorite(recipeId: Long)
    suspend fun removeFavorite(recipeId: Long)
}
