/*
 * Renders the cloth index body as one padded lazy list with 24dp gaps between entries: a
 * recent-clothes section shown only when no filter is active, then a section of all items, then a
 * trailing spacer. Both click callbacks are passed through to the sections unchanged.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ClothIndexPullToRefreshContent(
    val hasActiveFilters: Boolean,
    val uiState: ClothIndexUiState,
    val onViewAllClick: (String) -> Unit,
    val onClothItemClick: (ClothItem) -> Unit
) {
    @Composable
    operator fun BoxScope.invoke() {
        val modifier: Modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)
        val arrangement: Arrangement.Vertical = Arrangement.spacedBy(24.dp)
        LazyColumn(modifier = modifier, verticalArrangement = arrangement) {
            // With any filter active, the recent section is dropped entirely, so the list starts
            // with the all-items section.
            if (!hasActiveFilters) {
                item {
                    // This 8dp spacer sits inside the first entry, so it adds space above the
                    // recent section rather than between entries.
                    Spacer(Modifier.height(8.dp))
                    val recentClothes: List<ClothItem> = uiState.recentClothes
                    // The view-all callback is remembered against onViewAllClick,
                    // so RecentSection gets a stable lambda until that callback
                    // changes.
                    // "recent_added" is the section key handed to
                    // onViewAllClick for this section.
                    val onRecentViewAll = remember(onViewAllClick) { { onViewAllClick("recent_added") } }
                    RecentSection("最近添加", recentClothes, onRecentViewAll, onClothItemClick)
                }
            }
            item {
                AllCategoriesSection(uiState.allItems, onClothItemClick)
            }
            // The last entry's content comes from ClothIndexScreenParts.itemSpacer.
            item(content = ClothIndexScreenParts.itemSpacer)
        }
    }
}
