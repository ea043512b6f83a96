/*
 * Serializable placement of one cloth by id: position, scale, rotation and stacking order, all
 * required when decoding.
 */
package org.solvarix.dress.features.model.outfit

import kotlinx.serialization.Serializable

@Serializable
data class OutfitItemRequest(
    val clothId: Long,
    val x: Float,
    val y: Float,
    val scale: Float,
    val rotation: Float,
    val zIndex: Int
)
