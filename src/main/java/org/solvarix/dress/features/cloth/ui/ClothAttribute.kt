/*
 * Holds one labelled value for a cloth, optionally linked to color and season ids.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * The id lists default to null, not empty, so an absent list stays distinct from an empty one.
 */
@Serializable
data class ClothAttribute(
    val label: String,
    val value: String,
    val colorIds: List<Long>? = null,
    val seasonIds: List<Long>? = null,
    val isPlaceholder: Boolean = false,
    val isClickable: Boolean = true
)
