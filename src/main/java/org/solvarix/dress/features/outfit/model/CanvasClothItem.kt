package org.solvarix.dress.features.outfit.model

import kotlinx.serialization.Serializable

/**
 * A cloth placed on the outfit canvas: where it sits, how it is turned and scaled, and its drawing
 * order (a higher [zIndex] is drawn on top).
 */
@Serializable
data class CanvasClothItem(
    val id: String,
    val imageUrl: String,
    val name: String = "",
    val position: CanvasPosition = CanvasPosition(),
    val scale: Float = 1f,
    val rotation: Float = 0f,
    val zIndex: Int = 0,
)
