/*
 * Declares fetching one recipe by id from a remote source, with a nullable result.
 */
package org.solvarix.dress.features.detail.data.datasources

import org.solvarix.dress.features.common.domain.entities.RecipeItem

interface RecipeDetailRemoteDataSource {
    suspend fun getRecipeDetail(id: Long): RecipeItem?
}
