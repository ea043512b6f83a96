/*
 * Serializable record for one item in an outfit; every field has a default, so absent keys still
 * decode.
 */
package org.solvarix.dress.features.outfit.model

import kotlinx.serialization.Serializable

@Serializable
data class OutfitItem(
    val id: Long = 0,
    val name: String = "",
    val brand: String = "",
    val price: Double = 0.0,
    val imageUrl: String = "",
    val category: String = "",
)
