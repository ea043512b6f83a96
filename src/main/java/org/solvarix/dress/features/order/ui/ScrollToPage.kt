/*
 * Animates a pager to the given page, suspending until the scroll ends, so it must run in a
 * coroutine.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pageState: PagerState, index: Int) {
    pageState.animateScrollToPage(index)
}
