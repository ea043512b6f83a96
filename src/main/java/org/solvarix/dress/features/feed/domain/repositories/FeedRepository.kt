/*
 * Contract the feed view model uses to get the recipe list, with any failure carried in the
 * Result.
 */
package org.solvarix.dress.features.feed.domain.repositories

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface FeedRepository {
    suspend fun getRecipesList(): Result<List<RecipeItem>>
}
