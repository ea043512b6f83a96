/*
 * Renders one row of the diary list for a given index, building click callbacks that pass that
 * entry's date or image URL upward.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.solvarix.dress.features.diary.model.DiaryVo

internal class ListItemContent(val listData: List<DiaryVo>, val onDiaryClick: (String) -> Unit, val onImageClick: (String) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside listData, or the lookup throws.
        val item = listData[index]
        // Rebuilt only when the callback, list or index changes, and the date is read from the
        // list at tap time.
        val onDiaryClickItem = remember(onDiaryClick, listData, index) {
            { onDiaryClick(listData[index].date) }
        }
        val onImageClickItem = remember(onImageClick, listData, index) {
            { onImageClick(listData[index].imgUrl) }
        }
        DiaryHistoryItem(diary = item, onImageClick = onImageClickItem, onClick = onDiaryClickItem)
    }
}
