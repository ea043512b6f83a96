/*
 * Gives the feed view model its recipe list as a Result, reading cache-first from the local source
 * and falling back to the remote one.
 */
package org.solvarix.dress.features.feed.data.repositories

import org.solvarix.dress.features.common.domain.entities.RecipeItem
import org.solvarix.dress.features.feed.data.datasources.FeedLocalDataSource
import org.solvarix.dress.features.feed.data.datasources.FeedRemoteDataSource
import org.solvarix.dress.features.feed.domain.repositories.FeedRepository

/** Stored recipes when there are any; else the remote list, which is then stored. */
class FeedRepositoryImpl(
    private val localDataSource: FeedLocalDataSource,
    private val remoteDataSource: FeedRemoteDataSource,
) : FeedRepository {
    override suspend fun getRecipesList(): Result<List<RecipeItem>> = runCatching {
        // ifEmpty runs the remote fetch only when the local list is empty, so once anything is
        // stored the remote source is never asked again. A failing save fails the whole call even
        // though the fetch worked.
        localDataSource.getRecipesList().ifEmpty {
            remoteDataSource.getRecipesList().also { localDataSource.saveRecipes(it) }
        }
    }
}
