/*
 * Serializable result payload where missing JSON keys fall back to defaults: img null, progress 0.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

@Serializable
data class AiChangeClothResultResponse(
    val img: String? = null,
    val progress: Int? = 0,
)
