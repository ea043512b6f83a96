package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composer
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * Holds the arguments for homeScreenLambda1 so the composable can be re-invoked later with the
 * same state and callbacks; the three changed values are bit masks for the original call and must
 * be passed back unchanged.
 */
internal class HomeScreenLambda1(
    private val state: BaseNetWorkListUiState,
    private val home: Home?,
    private val list: List<Post>,
    private val isRefreshing: Boolean,
    private val loadMoreState: LoadMoreState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    private val onRetry: () -> Unit,
    private val onCategoryClick: (Int) -> Unit,
    private val onPostClick: (Long) -> Unit,
    private val onWeatherClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards every captured value in declaration order, then the composer and force flags the
     * runtime supplies.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) = homeScreenLambda1(
        state,
        home,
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
        changed,
        changed1,
        changed2,
        composer,
        force,
    )
}
