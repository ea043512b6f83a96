/*
 * Contract for the favourites screen: load every favourite recipe with failures carried in a
 * Result, and add or remove a favourite by recipe id.
 */
package org.solvarix.dress.features.favorites.domain

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface FavoriteRecipeRepository {
    suspend fun getAllFavoriteRecipes(): Result<List<RecipeItem>>
    suspend fun addFavorite(recipeId: Long)
    suspend fun removeFavorite(recipeId: Long)
}
