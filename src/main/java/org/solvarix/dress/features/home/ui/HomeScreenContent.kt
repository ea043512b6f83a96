package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.LoadMoreState

/**
 * Wraps HomeContentView so it can be passed as composable content; pageData may be null and is
 * handed through as is.
 */
private class HomeScreenContent(
    private val pageData: Home?,
    private val listData: List<Post>,
    private val isRefreshing: Boolean,
    private val loadMoreState: LoadMoreState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    private val onCategoryClick: (Int) -> Unit,
    private val onPostClick: (Long) -> Unit,
    private val onWeatherClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Mask 3 checks the force bit and the no-change bit; equal to 2 means nothing changed, so
        // the call is skipped if allowed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1799786400,
                    changed,
                    -1,
                    "org.solvarix.dress.features.home.ui.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:138)",
                )
            }
            // All state and callbacks go straight to HomeContentView; this wrapper adds no logic
            // beyond skipping and tracing.
            HomeContentView(
                pageData = pageData,
                listData = listData,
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
            // The trace end is paired with the start above, and only runs while tracing is on.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
