package org.solvarix.dress.features.search.data.datasources

import org.solvarix.dress.features.common.data.database.daos.RecipeDao
import org.solvarix.dress.features.common.domain.entities.RecipeItem

/**
 * Implementation of the [SearchRecipeLocalDataSource] interface backed by [RecipeDao].
 */
class SearchRecipeLocalDataSourceImpl(
    private val recipeDao: RecipeDao
) : SearchRecipeLocalDataSource {
    
    /**
     * Searches for recipes in the local database by text.
     */
    override suspend fun searchRecipesByText(query: String): List<RecipeItem> {
        // The query is passed through unchanged, so trimming, case and empty-query handling are
        // whatever RecipeDao does.
        return recipeDao.searchRecipesByText(query)
    }
}
