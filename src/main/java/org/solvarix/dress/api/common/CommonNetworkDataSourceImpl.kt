/*
 * Fetches a text parameter and dictionary entries from the backend over HTTP through the injected
 * Ktor client. Each response body is decoded into a NetworkResponse wrapper with Ktor's typed
 * body().
 */
package org.solvarix.dress.api.common

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.features.model.response.NetworkResponse

class CommonNetworkDataSourceImpl(private val httpClient: HttpClient) :
    CommonNetworkDataSource {


    override suspend fun getParam(key: String): NetworkResponse<String> {
        val builder = HttpRequestBuilder()
        builder.url("http://backend.example/prod-api/app/biz/todo")
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, httpClient).execute()
        val body = response.body<String>()
        print(body)
        return response.body()
    }

    /**
     * The dictionary type becomes the last path segment, so each dictType has its own endpoint,
     * and the body is decoded as a list of DictItem.
     */
    override suspend fun getDictItems(dictType: String): NetworkResponse<List<DictItem>> =
        httpClient.get("http://backend.example/prod-api/app/common/dict/$dictType").body()
}
