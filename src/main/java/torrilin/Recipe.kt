/*
 * Recipe holds one recipe record with ingredients and instructions as string lists; its Adapter
 * bundles the two SQLDelight column adapters that convert each list to and from a single String
 * column.
 */
package torrilin

import app.cash.sqldelight.ColumnAdapter

data class Recipe(
    val id: Long,
    val title: String,
    val description: String,
    val category: String,
    val area: String,
    val imageUrl: String,
    val youtubeLink: String,
    val ingredients: List<String>,


    val instructions: List<String>,
    val isFavorite: Long,
    val rating: Long,
    val duration: String?,
    val difficulty: String?
) {
    class Adapter(
        val ingredientsAdapter: ColumnAdapter<List<String>, String>,
        val instructionsAdapter: ColumnAdapter<List<String>, String>
    )
}
