/*
 * Declares suspending local storage operations for favourite recipes, with add and remove keyed by
 * recipe id.
 */
package org.solvarix.dress.features.favorites.data

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface FavoriteRecipeLocalDataSource {
    suspend fun getAllFavoriteRecipes(): List<RecipeItem>

    suspend fun addFavorite(recipeId: Long)

    suspend fun removeFavorite(recipeId: Long)
}
