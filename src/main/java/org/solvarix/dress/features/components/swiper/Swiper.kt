/*
 * Shows a horizontal pager over a list of items, with an optional overlay such as a page indicator
 * drawn on top. One pager state drives both the pages and the overlay, which receives the item
 * count and current page. With auto-scrolling on, an effect waits the interval after each settle
 * and animates to the next page, so each settle schedules the next move.
 */
package org.solvarix.dress.features.components.swiper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * The default state takes its page count from options.size; a supplied state needs the same count,
 * because each page index reads options directly.
 */
@Composable
fun <T> WeSwiper(
    options: List<T>,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState { options.size },
    values: PaddingValues = PaddingValues(0.dp),
    pageSpacing: Dp = 0.dp,
    autoScroll: Boolean = true,
    autoScrollInterval: Long = 3000L,
    function: (@Composable BoxScope.(size: Int, currentPage: Int) -> Unit)? = { size, currentPage ->
        WeSwiperDefaults.Indicator(
            count = size, selectedIndex = currentPage,
            modifier = Modifier.align(Alignment.BottomCenter).offset(y = (-10).dp)
        )
    },
    content: @Composable PagerScope.(itemIndex: Int, item: T) -> Unit
) {
    // Handle auto-scrolling
    if (autoScroll) {
        // Keyed on settledPage, so a manual swipe also restarts the wait from the latest settle.
        LaunchedEffect(state.settledPage) {
            delay(autoScrollInterval)
            // An empty list has no page to move to.
            if (state.pageCount == 0) return@LaunchedEffect
            // Wraps from the last page back to page 0; with 5 pages, page 4 goes to (4+1)%5 = 0.
            val nextPage = (state.currentPage + 1) % state.pageCount
            state.animateScrollToPage(nextPage)
        }
    }

    Box {
        HorizontalPager(
            state = state,
            modifier = modifier,
            contentPadding = values,
            pageSpacing = pageSpacing,
        ) { page ->
            content(page, options[page])
        }

        // The Box scope as receiver lets the overlay use align; null draws nothing.
        function?.invoke(this, options.size, state.currentPage)
    }
}
