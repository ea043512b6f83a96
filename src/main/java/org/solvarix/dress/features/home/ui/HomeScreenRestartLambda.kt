package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * Shows HomeScreen again with the same state and callbacks; a missing home shows as an empty
 * Home.
 */
@Composable
internal fun HomeScreenRestartLambda(
    state: BaseNetWorkListUiState,
    home: Home?,
    list: List<Post>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onRetry: () -> Unit,
    onCategoryClick: (Int) -> Unit,
    onPostClick: (Long) -> Unit,
    onWeatherClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
) = HomeScreen(
    state,
    home ?: Home(),
    list,
    isRefreshing,
    loadMoreState,
    onRefresh,
    onLoadMore,
    shouldTriggerLoadMore,
    onRetry,
    onCategoryClick,
    onPostClick,
    onWeatherClick,
    onLinkClick,
)
