package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composer
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.LoadMoreState

/**
 * Like HomeScreenLambda1 but without state or onRetry; the changed masks still belong to the call
 * that built it.
 */
internal class HomeScreenLambda16(
    private val home: Home?,
    private val list: List<Post>,
    private val isRefreshing: Boolean,
    private val loadMoreState: LoadMoreState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    private val onCategoryClick: (Int) -> Unit,
    private val onPostClick: (Long) -> Unit,
    private val onWeatherClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Replays homeScreenLambda16 with the captured arguments plus runtime composer and force.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) = homeScreenLambda16(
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
        changed,
        changed1,
        changed2,
        composer,
        force,
    )
}
