/*
 * Text search for recipes, with failures reported through the Result.
 */
package org.solvarix.dress.features.search.domain.repositories

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface SearchRecipeRepository {
    suspend fun searchRecipesByText(query: String): Result<List<RecipeItem>>
}
