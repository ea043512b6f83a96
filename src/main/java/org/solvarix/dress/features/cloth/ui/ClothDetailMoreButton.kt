/*
 * Shows an IconButton with no content inside a row; a tap calls onShowMoreDialog with true.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class ClothDetailMoreButton(
    private val onShowMoreDialog: (Boolean) -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Keyed on the callback, so IconButton gets the same lambda until the callback changes.
        val showMoreClick = remember(onShowMoreDialog) {
            { onShowMoreDialog(true) }
        }
        IconButton(
            onClick = showMoreClick,
        ) {
        }
    }
}
