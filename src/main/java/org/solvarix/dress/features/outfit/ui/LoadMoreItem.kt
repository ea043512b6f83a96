/*
 * Draws a full-width outlined button in a lazy grid cell that calls onLoadMore on each tap and
 * shows the caller's row content as its label.
 */
package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyGridItemScope.LoadMoreItem(
    onLoadMore: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Every tap fires onLoadMore, so any guard against repeated loads belongs to the caller.
    OutlinedButton(
        onClick = onLoadMore,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        content = content
    )
}
