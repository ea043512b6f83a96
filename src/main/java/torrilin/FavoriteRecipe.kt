/*
 * Immutable value for one favorite row, with its added_at kept as text.
 */
package torrilin

data class FavoriteRecipe(
    val id: Long,
    val recipe_id: Long,
    val added_at: String,
)
