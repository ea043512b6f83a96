/*
 * Contract for fetching the feed's recipe list from the network.
 */
package org.solvarix.dress.features.feed.data.datasources

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface FeedRemoteDataSource {
    suspend fun getRecipesList(): List<RecipeItem>
}
