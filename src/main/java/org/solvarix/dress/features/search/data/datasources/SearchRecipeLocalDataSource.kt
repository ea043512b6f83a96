package org.solvarix.dress.features.search.data.datasources

import org.solvarix.dress.features.common.domain.entities.RecipeItem

/**
 * Data source interface for search feature for local operations.
 */
interface SearchRecipeLocalDataSource {
    /**
     * Searches for recipes in the local database by text.
     *
     * @param query The search query string.
     * @return A list of RecipeItem entities that match the query.
     */
    suspend fun searchRecipesByText(query: String): List<RecipeItem>
}
