package org.solvarix.dress.features.components.refresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.loading.LoadMore
import org.solvarix.dress.state.LoadMoreState

/**
 * A two-column list with pull to refresh and a load-more footer. When the list is scrolled so that
 * [shouldTriggerLoadMore] (or [autoLoadMore], its other name) answers true for the last visible
 * index and the item count, and no page is loading or left out, [onLoadMore] asks for the next page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshLayout(
    modifier: Modifier = Modifier,
    isRefreshable: Boolean = true,
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemsCount: Int) -> Boolean = { _, _ -> false },
    autoLoadMore: (lastVisibleItemIndex: Int, totalItemsCount: Int) -> Boolean = shouldTriggerLoadMore,
    showLabel: Boolean = false,
    content: LazyStaggeredGridScope.() -> Unit,
) {
    val gridState = rememberLazyStaggeredGridState()
    // rememberUpdatedState lets the derivedStateOf remembered below call the newest predicate
    // without being rebuilt.
    val trigger by rememberUpdatedState(autoLoadMore)
    val wantsMore by remember {
        derivedStateOf {
            // Reading layoutInfo here recomputes on every scroll, but the effect only sees changes
            // in the Boolean result.
            val info = gridState.layoutInfo
            // This is -1 when nothing is visible.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            // An empty grid never asks for more. When the footer is shown, it is counted in
            // totalItemsCount.
            info.totalItemsCount > 0 && trigger(last, info.totalItemsCount)
        }
    }
    // The effect is keyed on both values, so it reruns when loading ends while the list is still
    // at its end, and then asks for the next page.
    LaunchedEffect(wantsMore, loadMoreState) {
        if (wantsMore && loadMoreState != LoadMoreState.Loading && loadMoreState != LoadMoreState.NoMore) {
            onLoadMore()
        }
    }
    // The grid is held as one composable so both branches show the same grid with the same
    // gridState.
    val grid = @Composable {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalItemSpacing = 8.dp,
        ) {
            content()
            // The footer is left out only while the state is PullToLoad and showLabel is false.
            if (showLabel || loadMoreState != LoadMoreState.PullToLoad) {
                // The FullLine span stretches the footer across both columns.
                item(span = StaggeredGridItemSpan.FullLine) {
                    LoadMore(state = loadMoreState, onClick = onLoadMore)
                }
            }
        }
    }
    if (isRefreshable) {
        PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier.fillMaxSize()) {
            grid()
        }
    } else {
        grid()
    }
}
