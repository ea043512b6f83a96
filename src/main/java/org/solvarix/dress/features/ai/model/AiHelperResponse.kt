/*
 * Serializable reply payload; suggestions default to an empty list when the field is missing.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

@Serializable
data class AiHelperResponse(
    val reply: String,
    val suggestions: List<String> = emptyList()
)
