/*
 * Serializable full view of a post: unlike Post, it carries an image URL list and content text
 * instead of mainImgUrl.
 */
package org.solvarix.dress.features.model.post

import kotlinx.serialization.Serializable

@Serializable
data class PostDetail(
    val id: Long,
    val title: String,
    val userNick: String,
    val userAvatarUrl: String,
    val viewCnt: Long,
    val imgListUrl: List<String>,
    val content: String,
)
