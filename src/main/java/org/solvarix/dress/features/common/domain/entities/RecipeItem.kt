package org.solvarix.dress.features.common.domain.entities

/** A recipe as the recipe pages use it; stored in the app's database as torrilin.Recipe. */
data class RecipeItem(
    val id: Long,
    val title: String,
    val description: String = "",
    val category: String = "",
    val area: String = "",
    val imageUrl: String = "",
    val youtubeLink: String = "",
    val ingredients: List<String> = emptyList(),
    val instructions: List<String> = emptyList(),
    val isFavorite: Boolean = false,
    val rating: Int = 0,
    val duration: String? = null,
    val difficulty: String? = null,
)
