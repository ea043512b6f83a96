/*
 * Bundles the full diary history screen inputs and callbacks into one object whose invoke forwards
 * them unchanged to DiaryHistoryScreen.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryLayoutState
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * The screen state, list data, refresh and load-more flags, and every user action callback are
 * fixed when the object is built.
 */
internal class DiaryHistoryScreenLambda(val uiState: BaseNetWorkListUiState, val listData: List<DiaryVo>, val layoutState: DiaryHistoryLayoutState, val isRefreshing: Boolean, val loadMoreState: LoadMoreState, val onBack: () -> Unit, val onDiaryClick: (String) -> Unit, val onToggleLayout: () -> Unit, val onRefresh: () -> Unit, val onLoadMore: () -> Unit, val shouldTriggerLoadMore: (Int, Int) -> Boolean, val onRetry: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The arguments are forwarded exactly as stored, and no image viewer state is passed at
        // this level.
        DiaryHistoryScreen(uiState = uiState, listData = listData, layoutState = layoutState, isRefreshing = isRefreshing, loadMoreState = loadMoreState, onBack = onBack, onDiaryClick = onDiaryClick, onToggleLayout = onToggleLayout, onRefresh = onRefresh, onLoadMore = onLoadMore, shouldTriggerLoadMore = shouldTriggerLoadMore, onRetry = onRetry)
    }
}
