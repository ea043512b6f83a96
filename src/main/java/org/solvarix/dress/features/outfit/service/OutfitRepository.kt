/*
 * Wraps the outfit calls of OutfitNetworkDataSource in cold Flows that each emit one
 * NetworkResponse, so nothing is sent until a caller collects, and every new collection repeats
 * the call. Reads and edits go through the data source, while like and unlike only wait and emit a
 * fixed reply. The flows for create, detail, delete and the edits move their work onto
 * Dispatchers.Default with flowOn, while the list flow runs wherever it is collected.
 */
package org.solvarix.dress.features.outfit.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.solvarix.dress.features.model.outfit.CreateOutfitRequest
import org.solvarix.dress.features.model.outfit.EditOutfitRequest
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.outfit.model.Outfit

class OutfitRepository(
    private val outfitNetworkDataSource: OutfitNetworkDataSource
) {

    /**
     * With no flowOn, the data-source call runs in the collector's coroutine context, and
     * occasionId, null included, is passed through unchanged.
     */
    fun getOutfitList(
        pageRequest: PageQuery,
        occasionId: Long?
    ): Flow<NetworkResponse<NetworkListData<Outfit>>> {
        // Nothing here catches an exception from the data source, so it propagates to whoever
        // collects the flow.
        return flow {
            emit(outfitNetworkDataSource.getOutfitList(pageRequest, occasionId))
        }
    }

    // Simulated response; no network call is made.
    fun likeOutfit(outfitId: Long): Flow<NetworkResponse<Boolean>> {
        return flow {
            // The delay suspends for 500 ms without blocking a thread, then a success reply is
            // emitted.
            delay(500)
            emit(NetworkResponse(true, 200, "success"))
        }
    }

    // Simulated response; no network call is made.
    fun unlikeOutfit(outfitId: Long): Flow<NetworkResponse<Boolean>> {
        return flow {
            delay(500)
            emit(NetworkResponse(true, 200, "success"))
        }
    }

    fun createOutfit(request: CreateOutfitRequest): Flow<NetworkResponse<Long>> {
        // flowOn changes only the context of the flow block above it, so the call runs on
        // Dispatchers.Default while the collector keeps its own context.
        return flow {
            emit(outfitNetworkDataSource.createOutfit(request))
        }.flowOn(Dispatchers.Default)
    }

    fun getOutfitDetail(outfitId: Long): Flow<NetworkResponse<Outfit>> {
        return flow {
            emit(outfitNetworkDataSource.getOutfitDetail(outfitId))
        }.flowOn(Dispatchers.Default)
    }

    fun deleteOutfit(outfitId: Long): Flow<NetworkResponse<Boolean>> {
        return flow {
            emit(outfitNetworkDataSource.deleteOutfit(outfitId))
        }.flowOn(Dispatchers.Default)
    }

    fun editOutfitSeason(id: Long, seasonIds: List<Long>): Flow<NetworkResponse<Boolean>> {
        return flow {
            // Each edit method sets only id and one other field of EditOutfitRequest, leaving the
            // rest at the request's defaults.
            val request = EditOutfitRequest(
                id = id,
                seasonIds = seasonIds
            )
            emit(outfitNetworkDataSource.editOutfit(request))
        }.flowOn(Dispatchers.Default)
    }

    fun editOutfitOccasion(id: Long, occasionId: Long): Flow<NetworkResponse<Boolean>> {
        return flow {
            val request = EditOutfitRequest(
                id = id,
                occasionId = occasionId
            )
            emit(outfitNetworkDataSource.editOutfit(request))
        }.flowOn(Dispatchers.Default)
    }

    fun editOutfitPhotos(id: Long, outfitPhotos: List<String>): Flow<NetworkResponse<Boolean>> {
        return flow {
            val request = EditOutfitRequest(
                id = id,
                outfitPhotos = outfitPhotos
            )
            // Unlike the season and occasion edits, the photo edit is sent through editOutfitPhoto
            // rather than editOutfit.
            emit(outfitNetworkDataSource.editOutfitPhoto(request))
        }.flowOn(Dispatchers.Default)
    }
}
