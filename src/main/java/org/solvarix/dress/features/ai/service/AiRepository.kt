/*
 * Turns each AI data-source call into a Flow so view models can collect it with the same result
 * helpers as other repositories. Every collection of a returned flow sends a new request, so
 * collecting twice calls the server twice. An exception thrown by the call surfaces to the
 * collector.
 */
package org.solvarix.dress.features.ai.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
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
 * Each method wraps one data-source call in a cold flow that emits its single response.
 */
class AiRepository(
    private val aiNetworkDataSource: AiNetworkDataSource,
) {
    /**
     * flowOn runs the network call on Dispatchers.Default, while the collector still receives the
     * emission in its own context.
     */
    fun changeCloth(request: AiChangeClothRequest): Flow<NetworkResponse<AiChangeClothResponse>> = flow {
        emit(aiNetworkDataSource.changeCloth(request))
    }.flowOn(Dispatchers.Default)

    /**
     * Takes only the task id and builds the request itself, so a poller needs no request object of
     * its own.
     */
    fun getChangeClothResult(taskId: String): Flow<NetworkResponse<AiChangeClothResultResponse>> = flow {
        emit(aiNetworkDataSource.getChangeClothResult(AiChangeClothResultRequest(taskId)))
    }.flowOn(Dispatchers.Default)

    fun review(request: AiReviewRequest): Flow<NetworkResponse<AiReviewResponse>> = flow {
        emit(aiNetworkDataSource.review(request))
    }.flowOn(Dispatchers.Default)

    fun helper(request: AiHelperRequest): Flow<NetworkResponse<AiHelperResponse>> = flow {
        emit(aiNetworkDataSource.helper(request))
    }.flowOn(Dispatchers.Default)
}
