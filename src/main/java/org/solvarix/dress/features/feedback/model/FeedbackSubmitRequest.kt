package org.solvarix.dress.features.feedback.model

import kotlinx.serialization.Serializable

/**
 * Request body for submitting feedback.
 */
@Serializable
data class FeedbackSubmitRequest(
    val contact: String? = "",
    val type: Int,
    val content: String,
    val images: List<String>? = null
)
