/*
 * Stand-in for the ImageViewer library's image pager (com.jvziyaoyao.scale), whose Android variant
 * no registry here serves. Only what the app calls: a horizontal pager of zoomable images.
 */
package com.jvziyaoyao.scale.image.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import com.jvziyaoyao.scale.zoomable.pager.PagerGestureScope
import com.jvziyaoyao.scale.zoomable.zoomable.rememberZoomableState
import kotlinx.coroutines.launch

/**
 * A horizontal pager of images, each of which can be pinched, panned and double-tapped to zoom;
 * [imageLoader] gives a page's painter and its intrinsic size.
 */
@Composable
fun ImagePager(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    detectGesture: PagerGestureScope = PagerGestureScope(),
    imageLoader: @Composable (Int) -> Pair<Painter, Size>,
) {
    HorizontalPager(state = pagerState, modifier = modifier.fillMaxSize()) { page ->
        val (painter, size) = imageLoader(page)
        val state = rememberZoomableState(contentSize = size)
        val scope = rememberCoroutineScope()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { state.containerSize = it.toSize() }
                .pointerInput(page) {
                    detectTapGestures(
                        onTap = detectGesture.onTap,
                        onDoubleTap = { offset -> detectGesture.onDoubleTap(offset); scope.launch { state.toggleScale() } },
                        onLongPress = detectGesture.onLongPress,
                    )
                }
                .pointerInput(page) {
                    // Pinching, or panning a zoomed image, is this page's; a plain swipe is left to the pager.
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false)
                        do {
                            val event = awaitPointerEvent()
                            val zoom = event.calculateZoom()
                            if (zoom != 1f || state.scale > 1f) {
                                state.onGesture(event.calculatePan(), zoom)
                                event.changes.forEach { it.consume() }
                            }
                        } while (event.changes.any { it.pressed })
                        scope.launch { state.fixToBound() }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize().graphicsLayer(
                    scaleX = state.scale, scaleY = state.scale,
                    translationX = state.offsetX, translationY = state.offsetY,
                ),
            )
        }
    }
}
