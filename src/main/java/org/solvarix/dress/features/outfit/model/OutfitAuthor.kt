/*
 * Serializable outfit author record; every field has a default, so absent keys still decode.
 */
package org.solvarix.dress.features.outfit.model

import kotlinx.serialization.Serializable

@Serializable
data class OutfitAuthor(
    val id: Long = 0,
    val name: String = "",
    val avatar: String = "",
    val isFollowed: Boolean = false,
)
