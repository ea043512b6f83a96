/*
 * Shows a full-screen black dialog holding a zoomable, swipeable pager of images loaded from the
 * given strings, composed only while show is true. The pager state starts at initialPage, and an
 * effect reports each distinct current page to onPageChanged. Dismissing the dialog, tapping the
 * background or tapping an image all call onDismiss with the page then in view.
 */
package org.solvarix.dress.features.components.imageviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil3.compose.rememberAsyncImagePainter

import com.jvziyaoyao.scale.image.pager.ImagePager
import com.jvziyaoyao.scale.zoomable.pager.PagerGestureScope
import com.jvziyaoyao.scale.zoomable.pager.rememberZoomablePagerState

import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun ImageViewerPager(
    show: Boolean,
    images: List<String>,
    initialPage: Int = 0,
    onPageChanged: (Int) -> Unit = {},
    onDismiss: (Int) -> Unit,
) {
    // Nothing below is composed while show is false, so the dialog and its page-tracking effect
    // exist only while it is true.
    if (show) {
        // The page count is given as a lambda, so images.size is read when the pager asks for it.
        val pagerState = rememberZoomablePagerState(
            initialPage,
            { images.size }
        )

        // snapshotFlow also emits the starting page, so onPageChanged runs once on open, then once
        // per change.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .distinctUntilChanged()
                .collect(PageChangeCollector(onPageChanged))
        }

        Dialog(
            onDismissRequest = { onDismiss(pagerState.currentPage) },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            )
        ) {
            val modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)

            // indication = null gives background clicks no ripple.
            Box(
                modifier = modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss(pagerState.currentPage) }
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Each index must be valid in images, because images[index] is read directly.
                ImagePager(
                    pagerState = pagerState,
                    detectGesture = PagerGestureScope(
                        onTap = { onDismiss(pagerState.currentPage) }
                    ),
                    imageLoader = { index ->
                        val painter = rememberAsyncImagePainter(images[index])
                        painter to painter.intrinsicSize
                    },
                )
            }
        }
    }
}
