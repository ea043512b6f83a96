/*
 * Holds the tap, double-tap and long-press callbacks, each a no-op by default.
 */
package com.jvziyaoyao.scale.zoomable.zoomable

import androidx.compose.ui.geometry.Offset

class ZoomableGestureScope(
    var onTap: ((Offset) -> Unit) = {},
    var onDoubleTap: ((Offset) -> Unit) = {},
    var onLongPress: ((Offset) -> Unit) = {},
)
