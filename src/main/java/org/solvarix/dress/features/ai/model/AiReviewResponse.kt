/*
 * Serializable review result holding text, an integer score, a style and suggestions.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

@Serializable
data class AiReviewResponse(
    val review: String,
    val score: Int,
    val style: String,
    val suggestions: List<String>
)
