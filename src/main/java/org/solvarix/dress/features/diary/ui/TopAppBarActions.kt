/*
 * Supplies the app bar action slot with a button that toggles the diary layout.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryLayoutState

internal class TopAppBarActions(val onToggleLayout: () -> Unit, val layoutState: DiaryHistoryLayoutState) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = onToggleLayout) {
            // A new icon object is built on each composition, so it always reflects the current
            // layoutState.
            LayoutToggleIcon(layoutState = layoutState).invoke()
        }
    }
}
