/*
 * Serializable payload that carries only the task id whose cloth-change result is being requested.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

@Serializable
data class AiChangeClothResultRequest(
    val taskId: String
)
