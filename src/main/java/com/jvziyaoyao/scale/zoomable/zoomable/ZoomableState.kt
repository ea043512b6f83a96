/*
 * Defines default transform values, a range-check helper and a composable that keeps a
 * ZoomableViewState across recompositions and saved-state restores, writing in a content size when
 * one is given and then calling fixToBound.
 */
package com.jvziyaoyao.scale.zoomable.zoomable

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.launch

const val DEFAULT_OFFSET_X = 0F
const val DEFAULT_OFFSET_Y = 0F
const val DEFAULT_SCALE = 1F
const val DEFAULT_ROTATION = 0F

const val MIN_SCALE = 0.5F
/**
 * Used as the default maxScale of rememberZoomableState.
 */
const val MAX_SCALE_RATE = 4F

const val MIN_GESTURE_FINGER_DISTANCE = 200

// 辅助函数：断言数值是否在指定范围内
fun Float.assertInRange(min: Float, max: Float, name: String = "value") {
    // Both bounds are inclusive, so 4F.assertInRange(0.5F, 4F) passes; NaN fails, and a failure
    // throws IllegalArgumentException with the message below.
    require(this in min..max) { "$name must be in range [$min, $max], but was $this" }
}

@Composable
fun rememberZoomableState(
    contentSize: Size? = null,
    maxScale: Float = MAX_SCALE_RATE,
    spec: AnimationSpec<Float>? = null,
): ZoomableViewState {
    val scope = rememberCoroutineScope()
    // The block runs only when no saved value exists, so later maxScale or spec arguments do not
    // reach an existing state.
    val state = rememberSaveable(
        saver = ZoomableViewState.SAVER
    ) {
        ZoomableViewState(maxScale, spec = spec)
    }
    // Runs on each recomposition with a non-null size, assigning it and launching fixToBound in
    // the composition's scope.
    contentSize?.let {
        state.contentSize = contentSize
        scope.launch {
            // 在使用 fixToBound 矫正一次
            state.fixToBound()
        }
    }
    return state
}
