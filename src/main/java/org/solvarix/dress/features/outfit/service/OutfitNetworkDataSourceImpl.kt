/*
 * Sends outfit create, list, detail, delete, edit and photo-edit requests to a fixed remote API
 * through the injected Ktor HttpClient. Each reply is decoded with body() into the NetworkResponse
 * type that the method declares. Every method is one independent suspend call and keeps no state
 * between calls, so they can run in any order. Nothing here catches errors, so client or decoding
 * exceptions reach the caller.
 */
package org.solvarix.dress.features.outfit.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import org.solvarix.dress.features.model.outfit.CreateOutfitRequest
import org.solvarix.dress.features.model.outfit.EditOutfitRequest
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.outfit.model.Outfit

class OutfitNetworkDataSourceImpl(
    private val httpClient: HttpClient,
) : OutfitNetworkDataSource {
    override suspend fun createOutfit(request: CreateOutfitRequest): NetworkResponse<Long> =
        httpClient.post("http://dress-service.example/prod-api/app/biz/outfit/add") {
            setBody(request)
        }.body()

    override suspend fun getOutfitList(
        pageRequest: PageQuery,
        occasionId: Long?,
    ): NetworkResponse<NetworkListData<Outfit>> {
        // occasionId goes into the query only when it is non-null. For example, occasionId=7,
        // pageNum=1 and pageSize=20 give list?occasionId=7&pageNum=1&pageSize=20, while a null
        // occasionId leaves only the paging parameters.
        return httpClient.get(
            if (occasionId != null) {
                "http://dress-service.example/prod-api/app/biz/outfit/list?" +
                    "occasionId=$occasionId&pageNum=${pageRequest.pageNum}&pageSize=${pageRequest.pageSize}"
            } else {
                "http://dress-service.example/prod-api/app/biz/outfit/list?" +
                    "pageNum=${pageRequest.pageNum}&pageSize=${pageRequest.pageSize}"
            },
        ).body()
    }

    override suspend fun getOutfitDetail(outfitId: Long): NetworkResponse<Outfit> =
        httpClient.get("http://dress-service.example/prod-api/app/biz/outfit/detail/$outfitId").body()

    /**
     * Delete sends no body; the id travels only in the path.
     */
    override suspend fun deleteOutfit(outfitId: Long): NetworkResponse<Boolean> =
        httpClient.post("http://dress-service.example/prod-api/app/biz/outfit/delete/$outfitId").body()

    override suspend fun editOutfit(request: EditOutfitRequest): NetworkResponse<Boolean> =
        httpClient.post("http://dress-service.example/prod-api/app/biz/outfit/edit") {
            setBody(request)
        }.body()

    /**
     * Uses the same EditOutfitRequest as editOutfit but posts to the editPhoto path.
     */
    override suspend fun editOutfitPhoto(request: EditOutfitRequest): NetworkResponse<Boolean> =
        httpClient.post("http://dress-service.example/prod-api/app/biz/outfit/editPhoto") {
            setBody(request)
        }.body()
}
