/*
 * Fetches one recipe over HTTP with Ktor, decodes the lookup response as a list model, and
 * converts its first entry to the domain RecipeItem.
 */
package org.solvarix.dress.features.detail.data.datasources

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import org.solvarix.dress.features.common.data.models.RecipeListApiResponse
import org.solvarix.dress.features.common.data.models.toRecipe
import org.solvarix.dress.features.common.domain.entities.RecipeItem

class RecipeDetailRemoteDataSourceImpl(
    private val httpClient: HttpClient,
) : RecipeDetailRemoteDataSource {

    override suspend fun getRecipeDetail(id: Long): RecipeItem? {
        // The id goes straight into the query string. body deserializes through the client's
        // configured content conversion.
        val response = httpClient.get("http://recipes.example/prod-api/lookup.php?i=$id")
            .body<RecipeListApiResponse>()
        // An empty meals list gives null, and later entries are ignored.
        return response.meals.firstOrNull()?.toRecipe()
    }
}
