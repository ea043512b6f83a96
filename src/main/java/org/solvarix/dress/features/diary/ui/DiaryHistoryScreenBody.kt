/*
 * Turns a set of diary history values and callbacks into the screen body by passing them to
 * DiaryHistoryContentView. It also builds the image-click handler, which opens the full-screen
 * viewer for one image.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.solvarix.dress.features.components.image.FullScreenImageState
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryLayoutState
import org.solvarix.dress.state.LoadMoreState

internal class DiaryHistoryScreenBody(val listData: List<DiaryVo>, val layoutState: DiaryHistoryLayoutState, val isRefreshing: Boolean, val loadMoreState: LoadMoreState, val onRefresh: () -> Unit, val onLoadMore: () -> Unit, val shouldTriggerLoadMore: (Int, Int) -> Boolean, val onDiaryClick: (String) -> Unit, val imageViewerState: FullScreenImageState) {
    @Composable
    operator fun invoke() {
        // Keyed only on imageViewerState, so recomposition reuses the same lambda instance and the
        // content view sees a stable input unless the viewer state object changes.
        val onImageClick = remember(imageViewerState) {
            { imageUrl: String ->
                if (imageUrl.isNotEmpty()) {
                    imageViewerState.showSingle(imageUrl)
                }
            }
        }
        DiaryHistoryContentView(listData = listData, layoutState = layoutState, isRefreshing = isRefreshing, loadMoreState = loadMoreState, onRefresh = onRefresh, onLoadMore = onLoadMore, shouldTriggerLoadMore = shouldTriggerLoadMore, onDiaryClick = onDiaryClick, onImageClick = onImageClick)
    }
}
