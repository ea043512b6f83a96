/*
 * Declares the suspending network operations for outfits (create, fetch one, page through a list,
 * edit, edit photo and delete), with every result wrapped in a NetworkResponse.
 */
package org.solvarix.dress.features.outfit.service

import org.solvarix.dress.features.model.outfit.CreateOutfitRequest
import org.solvarix.dress.features.model.outfit.EditOutfitRequest
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.outfit.model.Outfit

interface OutfitNetworkDataSource {

    suspend fun createOutfit(request: CreateOutfitRequest): NetworkResponse<Long>

    suspend fun getOutfitDetail(outfitId: Long): NetworkResponse<Outfit>

    /**
     * Paging values come from PageQuery, and occasionId is nullable, so callers may pass null.
     */
    suspend fun getOutfitList(pageRequest: PageQuery, occasionId: Long?): NetworkResponse<NetworkListData<Outfit>>

    suspend fun editOutfit(request: EditOutfitRequest): NetworkResponse<Boolean>

    suspend fun deleteOutfit(outfitId: Long): NetworkResponse<Boolean>

    /**
     * Takes the same EditOutfitRequest type as editOutfit but is a separate operation.
     */
    suspend fun editOutfitPhoto(request: EditOutfitRequest): NetworkResponse<Boolean>
}
