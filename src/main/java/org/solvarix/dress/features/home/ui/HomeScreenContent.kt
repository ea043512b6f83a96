package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.LoadMoreState

/**
 * Wraps HomeContentView so it can be passed as composable content; pageData may be null and is
 * handed through as is.
 */
@Composable
internal fun HomeScreenContent(
    pageData: Home?,
    listData: List<Post>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onCategoryClick: (Int) -> Unit,
    onPostClick: (Long) -> Unit,
    onWeatherClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // All state and callbacks go straight to HomeContentView; this wrapper adds no logic
    // beyond a missing page, which shows as an empty Home.
    HomeContentView(
        home = pageData ?: Home(),
        list = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        onCategoryClick = onCategoryClick,
        onPostClick = onPostClick,
        onWeatherClick = onWeatherClick,
        onLinkClick = onLinkClick,
    )
}
