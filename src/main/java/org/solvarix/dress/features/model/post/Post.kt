/*
 * Holds one post's summary fields as a data class that kotlinx.serialization can encode and
 * decode.
 */
package org.solvarix.dress.features.model.post

import kotlinx.serialization.Serializable

@Serializable
data class Post(
    val id: Long,
    val mainImgUrl: String,
    val title: String,
    val userNick: String,
    val userAvatarUrl: String,
    val viewCnt: Long,
)
