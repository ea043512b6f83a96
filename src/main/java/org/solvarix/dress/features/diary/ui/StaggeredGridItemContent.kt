/*
 * Renders one cell of the staggered diary grid by index, wiring taps to the diary callback with
 * the date and to the image callback with imgUrl.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.solvarix.dress.features.diary.model.DiaryVo

internal class StaggeredGridItemContent(val listData: List<DiaryVo>, val onDiaryClick: (String) -> Unit, val onImageClick: (String) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // Like the list row, an index outside listData throws here.
        val vo = listData[index]
        // Remember keys cover callback, list and index, so a new list yields fresh handlers that
        // point at the right entry.
        val onDiaryClickItem = remember(onDiaryClick, listData, index) {
            { onDiaryClick(listData[index].date) }
        }
        val onImageClickItem = remember(onImageClick, listData, index) {
            { onImageClick(listData[index].imgUrl) }
        }
        DiaryHistoryGridItem(vo = vo, onImageClick = onImageClickItem, onClick = onDiaryClickItem)
    }
}
