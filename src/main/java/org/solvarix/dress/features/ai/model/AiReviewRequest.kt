/*
 * Serializable request with an outfit image URL and an optional id that is null when absent.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

@Serializable
data class AiReviewRequest(
    val outfitImgUrl: String,
    val outfitOssId: Long? = null
)
