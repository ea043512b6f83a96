/*
 * Implements ClothNetworkDataSource by sending Ktor HttpClient requests to fixed cloth and
 * category endpoints and decoding each reply with body() into a NetworkResponse wrapper. Add, edit
 * and delete use POST, and the read methods use GET. The index call turns a filter state into
 * repeated query parameters, while the two list methods build their query strings by hand. Apart
 * from the injected client, the class keeps no state, so its calls do not depend on one another's
 * order.
 */
package org.solvarix.dress.features.cloth.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothDetailVo
import org.solvarix.dress.features.cloth.ui.ClothFilterState
import org.solvarix.dress.features.cloth.ui.ClothIndexUiState
import org.solvarix.dress.features.cloth.ui.ClothItem
import org.solvarix.dress.features.model.cloth.AddClothRequest
import org.solvarix.dress.features.model.cloth.EditClothRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class ClothNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : ClothNetworkDataSource {

    /**
     * The reply payload is decoded as a Long inside the NetworkResponse.
     */
    override suspend fun addCloth(request: AddClothRequest): NetworkResponse<Long> =
        httpClient.post("https://api.wardrobe.example/prod-api/app/biz/cloth/add") {
            // Sending an object as the body relies on content negotiation being set up on the
            // injected client.
            setBody(request)
        }.body()

    override suspend fun getClothIndex(filterState: ClothFilterState?): NetworkResponse<ClothIndexUiState> =
        httpClient.get("https://api.wardrobe.example/prod-api/app/biz/cloth/index") {
            // A null filter sends the request with no query parameters at all.
            if (filterState != null) {
                // Category filter: categoryIds take precedence over primaryCategoryIds
                if (filterState.categoryIds.isNotEmpty()) {
                    // Each value becomes its own repeated parameter, so [3, 7] gives
                    // categoryIds=3&categoryIds=7. Primary category ids are dropped whenever any
                    // categoryIds are present.
                    filterState.categoryIds.forEach { parameter("categoryIds", it) }
                } else if (filterState.primaryCategoryIds.isNotEmpty()) {
                    filterState.primaryCategoryIds.forEach { parameter("primaryCategoryIds", it) }
                }

                // Other filters, one query parameter per value
                if (filterState.colorIds.isNotEmpty()) {
                    filterState.colorIds.forEach { parameter("colorIds", it) }
                }
                if (filterState.statusIds.isNotEmpty()) {
                    filterState.statusIds.forEach { parameter("statusIds", it) }
                }
                if (filterState.seasonIds.isNotEmpty()) {
                    filterState.seasonIds.forEach { parameter("seasonIds", it) }
                }
                if (filterState.thicknessIds.isNotEmpty()) {
                    filterState.thicknessIds.forEach { parameter("thicknessIds", it) }
                }
                if (filterState.materialIds.isNotEmpty()) {
                    filterState.materialIds.forEach { parameter("materialIds", it) }
                }
                if (filterState.brands.isNotEmpty()) {
                    filterState.brands.forEach { parameter("brands", it) }
                }
                if (filterState.purchaseChannelIds.isNotEmpty()) {
                    // The purchaseChannelIds values go out under the wire name sourceIds, so
                    // renaming the field does not change the request.
                    filterState.purchaseChannelIds.forEach { parameter("sourceIds", it) }
                }

                // Date filter
                filterState.purchaseDateStart?.let { parameter("purchaseDateStart", it) }
                // Each date bound is sent only when it is non-null and independently of the other,
                // so a one-sided range is possible. The value is sent in its string form.
                filterState.purchaseDateEnd?.let { parameter("purchaseDateEnd", it) }
            }
        }.body()

    override suspend fun getAllCategories(): NetworkResponse<List<ClothCategory>> =
        httpClient.get("https://api.wardrobe.example/prod-api/app/biz/category/allCategories").body()

    override suspend fun listCloth(
        categoryId: Long?,
        pageNum: Int,
        pageSize: Int
    ): NetworkResponse<NetworkListData<ClothItem>> {
        // The query string is built without encoding. For example, categoryId 5, page 1 and size
        // 20 give list?categoryId=5&pageNum=1&pageSize=20, and a null categoryId leaves out that
        // key.
        val endpoint = buildString {
            append("https://api.wardrobe.example/prod-api/app/biz/cloth/list")
            if (categoryId != null) {
                append("?categoryId=")
                append(categoryId)
                append("&pageNum=")
                append(pageNum)
                append("&pageSize=")
                append(pageSize)
            } else {
                append("?pageNum=")
                append(pageNum)
                append("&pageSize=")
                append(pageSize)
            }
        }
        return httpClient.get(endpoint).body()
    }

    override suspend fun listClothByCategoryIds(
        categoryIds: List<Long>,
        pageNum: Int,
        pageSize: Int
    ): NetworkResponse<NetworkListData<ClothItem>> {
        // The ids are joined into a single comma-separated value, unlike the repeated parameters
        // in getClothIndex, so [3, 7] gives categoryIds=3,7. An empty list sends categoryIds with
        // an empty value.
        val endpoint = buildString {
            append("https://api.wardrobe.example/prod-api/app/biz/cloth/list")
            append("?categoryIds=")
            append(categoryIds.joinToString(","))
            append("&pageNum=")
            append(pageNum)
            append("&pageSize=")
            append(pageSize)
        }
        return httpClient.get(endpoint).body()
    }

    override suspend fun editCloth(request: EditClothRequest): NetworkResponse<Boolean> =
        httpClient.post("https://api.wardrobe.example/prod-api/app/biz/cloth/edit") {
            setBody(request)
        }.body()

    /**
     * The id goes in the path, and the empty block sends a POST with no body.
     */
    override suspend fun deleteCloth(id: Long): NetworkResponse<Boolean> =
        httpClient.post("https://api.wardrobe.example/prod-api/app/biz/cloth/delete/$id") {}.body()

    /**
     * The id is placed directly in the path, and the reply is decoded as a ClothDetailVo.
     */
    override suspend fun getClothById(id: Long): NetworkResponse<ClothDetailVo> =
        httpClient.get("https://api.wardrobe.example/prod-api/app/biz/cloth/$id").body()
}
