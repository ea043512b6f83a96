/*
 * Fetches a post's detail over HTTP with the injected Ktor client, putting the id into the URL
 * path.
 */
package org.solvarix.dress.features.post.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.model.response.NetworkResponse

class PostNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : PostNetworkDataSource {

    override suspend fun getPostDetail(id: Long): NetworkResponse<PostDetail> {
        val httpResponse = httpClient.get("https://api.example/prod-api/app/biz/post/$id")
        // body() converts the payload into NetworkResponse; if the conversion fails, it throws
        // instead of returning a value.
        return httpResponse.body()
    }
}
