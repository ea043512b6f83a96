/*
 * Implements the AI calls over an injected Ktor HttpClient. Each method POSTs its request model as
 * the body to a fixed endpoint and decodes the reply into the NetworkResponse type its signature
 * names. Nothing is caught here, so network and decoding exceptions reach the caller.
 */
package org.solvarix.dress.features.ai.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import org.solvarix.dress.features.ai.model.AiChangeClothRequest
import org.solvarix.dress.features.ai.model.AiChangeClothResponse
import org.solvarix.dress.features.ai.model.AiChangeClothResultRequest
import org.solvarix.dress.features.ai.model.AiChangeClothResultResponse
import org.solvarix.dress.features.ai.model.AiHelperRequest
import org.solvarix.dress.features.ai.model.AiHelperResponse
import org.solvarix.dress.features.ai.model.AiReviewRequest
import org.solvarix.dress.features.ai.model.AiReviewResponse
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * setBody with a data class and body() with a generic type both need a serialization plugin, such
 * as ContentNegotiation with JSON, installed on this client.
 */
class AiNetworkDataSourceImpl(
    private val httpClient: HttpClient,
) : AiNetworkDataSource {

    override suspend fun changeCloth(request: AiChangeClothRequest): NetworkResponse<AiChangeClothResponse> =
        httpClient.post("http://app-server.example/prod-api/app/ai/changeCloth") { setBody(request) }.body()

    override suspend fun getChangeClothResult(request: AiChangeClothResultRequest): NetworkResponse<AiChangeClothResultResponse> =
        httpClient.post("http://app-server.example/prod-api/app/ai/changeClothResult") { setBody(request) }.body()

    override suspend fun review(request: AiReviewRequest): NetworkResponse<AiReviewResponse> =
        httpClient.post("http://app-server.example/prod-api/app/ai/review") { setBody(request) }.body()

    override suspend fun helper(request: AiHelperRequest): NetworkResponse<AiHelperResponse> =
        httpClient.post("http://app-server.example/prod-api/app/ai/helper") { setBody(request) }.body()
}
