/*
 * Serializable holder pairing a category name and count with its cloth items.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates any missing field.
 */
@Serializable
data class ClothCategorySection(
    val categoryName: String = "",
    val count: Int = 0,
    val items: List<ClothItem> = emptyList()
)
