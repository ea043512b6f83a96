/*
 * Describes the recipe lookup's JSON for kotlinx.serialization and turns each meal into a
 * RecipeItem.
 */
package org.solvarix.dress.features.common.data.models

import kotlinx.serialization.Serializable
import org.solvarix.dress.features.common.domain.entities.RecipeItem

/** The recipe lookup's answer: the matching meals (none when the id is unknown). */
@Serializable
data class RecipeListApiResponse(val meals: List<RecipeApiItem> = emptyList())

/**
 * One meal as the API sends it. Only idMeal is required; the other fields fall back to their
 * defaults when absent.
 */
@Serializable
data class RecipeApiItem(
    val idMeal: String,
    val strMeal: String = "",
    val strCategory: String? = null,
    val strArea: String? = null,
    val strInstructions: String? = null,
    val strMealThumb: String? = null,
    val strYoutube: String? = null,
)

/**
 * toLong throws NumberFormatException on a non-numeric idMeal. Instructions are split into lines
 * and blank lines dropped, so "Mix\n\nBake" gives [Mix, Bake].
 */
fun RecipeApiItem.toRecipe() = RecipeItem(
    id = idMeal.toLong(),
    title = strMeal,
    category = strCategory.orEmpty(),
    area = strArea.orEmpty(),
    imageUrl = strMealThumb.orEmpty(),
    youtubeLink = strYoutube.orEmpty(),
    instructions = strInstructions.orEmpty().lines().filter { it.isNotBlank() },
)
