package com.prileza.scale.zoomable.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

/**
 * The gestures a zoomable pager reports; each defaults to doing nothing.
 */
class PagerGestureScope(
    var onTap: ((Offset) -> Unit) = {},
    var onDoubleTap: ((Offset) -> Unit) = {},
    var onLongPress: ((Offset) -> Unit) = {},
)

@Composable
fun rememberZoomablePagerState(initialPage: Int, pageCount: () -> Int): PagerState =
    rememberPagerState(initialPage = initialPage, pageCount = pageCount)
