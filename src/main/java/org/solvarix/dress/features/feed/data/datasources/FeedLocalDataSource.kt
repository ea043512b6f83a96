package org.solvarix.dress.features.feed.data.datasources

import org.solvarix.dress.features.common.domain.entities.RecipeItem

/** The recipes the feed has stored. */
interface FeedLocalDataSource {
    /**
     * Empty when nothing is stored; FeedRepositoryImpl then fetches from the network.
     */
    suspend fun getRecipesList(): List<RecipeItem>
    suspend fun saveRecipes(recipes: List<RecipeItem>)
}
