/*
 * Serializable request data: a numeric model type, optional model image references and a list of
 * cloth image URLs.
 */
package org.solvarix.dress.features.ai.model

import kotlinx.serialization.Serializable

/**
 * Only modelType and clothImgUrls lack defaults, so decoding input that is missing either one
 * fails.
 */
@Serializable
data class AiChangeClothRequest(
    val modelType: Int,
    val modelImgUrl: String? = null,
    val modelOssId: String? = null,
    val clothImgUrls: List<String>,
    val clothOssIds: List<String>? = null
)
