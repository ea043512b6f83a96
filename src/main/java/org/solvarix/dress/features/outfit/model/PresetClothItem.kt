package org.solvarix.dress.features.outfit.model

import org.solvarix.dress.features.cloth.ui.ClothCategory

/** A built-in garment available in the outfit creator. */
data class PresetClothItem(
    val id: String,
    val name: String,
    val imageUrl: String,
    val category: List<ClothCategory>,
    val color: String = "",
    val brand: String = "",
)
