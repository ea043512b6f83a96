package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * Defaults let a category deserialize with an id of zero and no subcategories.
 */
@Serializable
data class ClothCategory(
    val id: Long = 0,
    val name: String = "",
    val subCategories: List<ClothSubCategory> = emptyList()
) {
    companion object {
        /** The "view all" target that stands for every category. */
        const val ALL = "all"
    }
}
