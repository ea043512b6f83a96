/*
 * Stand-in for the ImageViewer library's zoomable state (com.jvziyaoyao.scale), whose Android
 * variant no registry here serves; the library's ZoomableState.kt and ZoomableGestureScope.kt, which
 * the app carries, stand in src/main/java. Only what they and the pager call: scale and offset,
 * pinch and pan, double-tap zoom and the fix back into bounds.
 */
package com.jvziyaoyao.scale.zoomable.zoomable

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Scale and offset of one zoomable image inside its container; [fixToBound] brings them back to
 * where the scaled content still covers the container.
 */
class ZoomableViewState(
    val maxScale: Float = MAX_SCALE_RATE,
    scale: Float = DEFAULT_SCALE,
    offsetX: Float = DEFAULT_OFFSET_X,
    offsetY: Float = DEFAULT_OFFSET_Y,
    private val spec: AnimationSpec<Float>? = null,
) {
    var scale by mutableFloatStateOf(scale)
    var offsetX by mutableFloatStateOf(offsetX)
    var offsetY by mutableFloatStateOf(offsetY)
    var contentSize by mutableStateOf(Size.Zero)
    var containerSize by mutableStateOf(Size.Zero)

    /** Pinch and pan: the scale stays within [MIN_SCALE] and [maxScale]. */
    fun onGesture(pan: Offset, zoom: Float) {
        scale = (scale * zoom).coerceIn(MIN_SCALE, maxScale)
        offsetX += pan.x
        offsetY += pan.y
    }

    /** Double tap: back to the whole image, or twice its size. */
    suspend fun toggleScale() {
        animateTo(if (scale > DEFAULT_SCALE) DEFAULT_SCALE else 2f)
        offsetX = DEFAULT_OFFSET_X
        offsetY = DEFAULT_OFFSET_Y
    }

    suspend fun fixToBound() {
        if (scale < DEFAULT_SCALE) animateTo(DEFAULT_SCALE)
        // The scaled content may move until its edge meets the container's; smaller content stays centred.
        val maxX = ((contentSize.width * scale - containerSize.width) / 2).coerceAtLeast(0f)
        val maxY = ((contentSize.height * scale - containerSize.height) / 2).coerceAtLeast(0f)
        offsetX = offsetX.coerceIn(-maxX, maxX)
        offsetY = offsetY.coerceIn(-maxY, maxY)
    }

    private suspend fun animateTo(target: Float) {
        animate(scale, target, animationSpec = spec ?: spring()) { value, _ -> scale = value }
    }

    companion object {
        val SAVER = listSaver<ZoomableViewState, Float>(
            save = { listOf(it.maxScale, it.scale, it.offsetX, it.offsetY) },
            restore = { ZoomableViewState(it[0], it[1], it[2], it[3]) },
        )
    }
}
