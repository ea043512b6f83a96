/*
 * Holds the diary history screen body's state and callbacks; invoking it with the caller's padding
 * renders the diary list inside the network list view. BaseNetWorkListView receives only uiState,
 * the retry callback and the padding. Every other field passes unchanged to
 * DiaryHistoryListContent.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.zenletor.coolmall.core.ui.component.network.BaseNetWorkListView
import org.solvarix.dress.features.components.image.FullScreenImageState
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryLayoutState
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/** 日记历史页内容区：按网络状态显示日记列表 */
internal class DiaryHistoryBodyLambda(
    private val uiState: BaseNetWorkListUiState,
    private val onRetry: () -> Unit,
    private val listData: List<DiaryVo>,
    private val layoutState: DiaryHistoryLayoutState,
    private val isRefreshing: Boolean,
    private val loadMoreState: LoadMoreState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val shouldTriggerLoadMore: (lastIndex: Int, totalCount: Int) -> Boolean,
    private val onDiaryClick: (String) -> Unit,
    private val imageViewerState: FullScreenImageState,
) {
    /**
     * Because the fields are vals captured at construction, changed list, paging or refresh values
     * need a new instance before they show up here.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The padding goes in as contentPadding rather than as a modifier, and
        // DiaryHistoryListContent receives no padding of its own.
        BaseNetWorkListView(
            uiState,
            onRetry = onRetry,
            contentPadding = paddingValues,
        ) {
            DiaryHistoryListContent(
                listData = listData,
                layoutState = layoutState,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                onDiaryClick = onDiaryClick,
                imageViewerState = imageViewerState,
            )
        }
    }
}
