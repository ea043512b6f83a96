/*
 * Stand-in for the ImageViewer library's zoomable pager (com.jvziyaoyao.scale), whose Android variant
 * no registry here serves. Only what the app calls: the pager's gesture callbacks and its state.
 */
package com.jvziyaoyao.scale.zoomable.pager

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
