/*
 * Serializable response holding a single required taskId string.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

/**
 * taskId has no default, so decoding fails when it is absent.
 */
@Serializable
data class AiChangeClothResponse(
    val taskId: String
)
