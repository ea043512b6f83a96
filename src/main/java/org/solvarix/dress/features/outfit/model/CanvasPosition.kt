/*
 * Holds a serializable x/y point, defaulting to the origin, and copies both coordinates unchanged
 * to and from a Compose Offset.
 */
package org.solvarix.dress.features.outfit.model

import androidx.compose.ui.geometry.Offset
import kotlinx.serialization.Serializable

@Serializable
data class CanvasPosition(
    val x: Float = 0f,
    val y: Float = 0f
) {
    fun toOffset(): Offset = Offset(x, y)

    companion object {
        fun fromOffset(offset: Offset): CanvasPosition = CanvasPosition(offset.x, offset.y)
    }
}
