/*
 * The object itself implements a composable function from Int to OrderTabState, so it fits
 * wherever such a provider is expected. It is private to this file.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.order.model.OrderTabState
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

// Empty, loading tab state with no-op callbacks, regardless of the tab index.
private object OrderTabStateProvider : @Composable ((Int) -> OrderTabState) {
    /**
     * Each call builds a new OrderTabState. The load-more predicate answers false for any pair of
     * arguments, and refreshing is reported as off.
     */
    @Composable
    override fun invoke(index: Int): OrderTabState =
        OrderTabState(
            uiState = BaseNetWorkListUiState.Loading,
            orderList = emptyList(),
            isRefreshing = false,
            loadMoreState = LoadMoreState.PullToLoad,
            onRefresh = {},
            onLoadMore = {},
            shouldTriggerLoadMore = { _, _ -> false },
        )
}
