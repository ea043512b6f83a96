package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.LoadMoreState

/**
 * Like HomeScreenRestartLambda but without state or onRetry: the content below the list state.
 */
@Composable
internal fun HomeScreenContentLambda(
    home: Home?,
    list: List<Post>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onCategoryClick: (Int) -> Unit,
    onPostClick: (Long) -> Unit,
    onWeatherClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
) = HomeScreenContent(
    home,
    list,
    isRefreshing,
    loadMoreState,
    onRefresh,
    onLoadMore,
    shouldTriggerLoadMore,
    onCategoryClick,
    onPostClick,
    onWeatherClick,
    onLinkClick,
)
