package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Animates the gallery pager to the given page.
private class ImageGalleryPageScroller3(val `$pagerState`: PagerState, val `$index`: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Identical to the other scroller. The scope goes unused, and the call returns once the pager
     * reaches the page.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        `$pagerState`.animateScrollToPage(`$index`)
    }
}
