/*
 * Fetches the feed with one Ktor GET, decodes the body as RecipeListApiResponse, and maps each
 * entry of its meals list through toRecipe.
 */
package org.solvarix.dress.features.feed.data.datasources

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import org.solvarix.dress.features.common.data.models.RecipeListApiResponse
import org.solvarix.dress.features.common.data.models.toRecipe
import org.solvarix.dress.features.common.domain.entities.RecipeItem

/** The feed: every recipe the recipe service lists (an empty search matches all). */
class FeedRemoteDataSourceImpl(
    private val httpClient: HttpClient,
) : FeedRemoteDataSource {
    /**
     * Network or decoding exceptions propagate out of this call; FeedRepositoryImpl's runCatching
     * turns them into a failed Result.
     */
    override suspend fun getRecipesList(): List<RecipeItem> =
        httpClient.get("http://recipes.example/prod-api/search.php?s=").body<RecipeListApiResponse>().meals.map { it.toRecipe() }
}
