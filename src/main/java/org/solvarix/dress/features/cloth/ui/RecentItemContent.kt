/*
 * Renders the recent-clothes card at one list position, with a click lambda remembered per
 * callback and item so an unchanged pair reuses the same lambda.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class RecentItemContent(
    internal val items: List<ClothItem>,
    internal val onItemClick: Function1<ClothItem, Unit>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside items.
        val item: ClothItem = items[index]
        val onCardClick = remember(onItemClick, item) { { onItemClick(item) } }
        RecentItemCard(item, onCardClick)
    }
}
