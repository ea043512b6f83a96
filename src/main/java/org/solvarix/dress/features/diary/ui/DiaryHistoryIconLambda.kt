/*
 * Renders the navigate-to-history callback as an icon button; the RowScope receiver lets a top
 * bar's actions row call it.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** 顶部栏历史记录按钮 */
internal class DiaryHistoryIconLambda(
    private val onNavigateToHistory: () -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = onNavigateToHistory, content = diaryHistoryIconContent)
    }
}
