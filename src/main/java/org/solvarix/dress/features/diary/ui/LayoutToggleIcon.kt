/*
 * Draws the icon inside the layout toggle button, picking it from the current layout state.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryLayoutState

internal class LayoutToggleIcon(val layoutState: DiaryHistoryLayoutState) {
    @Composable
    operator fun invoke() {
        // The icon shows the target layout: grid view shows the list icon, otherwise the grid
        // icon, and the content description changes to match.
        Icon(imageVector = if (layoutState.isGridView) Icons.Filled.List else Icons.Filled.GridView, contentDescription = if (layoutState.isGridView) "切换到列表视图" else "切换到网格视图")
    }
}
