package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Animates the gallery pager to the given page.
private class ImageGalleryPageScroller(val pagerState: PagerState, val index: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope is not used. Scrolling suspends until the page animation ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the calling coroutine stops the animation part-way.
        pagerState.animateScrollToPage(index)
    }
}
