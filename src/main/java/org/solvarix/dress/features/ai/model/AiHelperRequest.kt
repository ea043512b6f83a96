/*
 * Serializable payload with a required message and an optional context that defaults to null.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

@Serializable
data class AiHelperRequest(
    val message: String,
    val context: String? = null,
)
