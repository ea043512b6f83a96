package org.solvarix.dress.features.search.data.repositories

import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.search.data.datasources.SearchRecipeLocalDataSource
import org.solvarix.dress.features.search.domain.repositories.SearchRecipeRepository

/**
 * Implementation of the [SearchRecipeRepository] interface that delegates to the local data source.
 */
class SearchRecipeRepositoryImpl(
    private val searchRecipeLocalDataSource: SearchRecipeLocalDataSource
) : SearchRecipeRepository {
    
    /**
     * Searches for recipes by text, wrapping any failure in a [Result].
     */
    override suspend fun searchRecipesByText(query: String): Result<List<RecipeItem>> {
        // Any Exception from the data source becomes Result.failure, so callers check the result
        // instead of catching. An empty list is still a success.
        return try {
            val recipes = searchRecipeLocalDataSource.searchRecipesByText(query)
            Result.success(recipes)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
