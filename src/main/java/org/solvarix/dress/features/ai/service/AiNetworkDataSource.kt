/*
 * Declares the AI backend calls as suspend functions, one per endpoint. Each takes a request model
 * and returns the server's reply wrapped in NetworkResponse, so callers read data and msg the same
 * way for every call.
 */
package org.solvarix.dress.features.ai.service

import org.solvarix.dress.features.ai.model.AiChangeClothRequest
import org.solvarix.dress.features.ai.model.AiChangeClothResponse
import org.solvarix.dress.features.ai.model.AiChangeClothResultRequest
import org.solvarix.dress.features.ai.model.AiChangeClothResultResponse
import org.solvarix.dress.features.ai.model.AiHelperRequest
import org.solvarix.dress.features.ai.model.AiHelperResponse
import org.solvarix.dress.features.ai.model.AiReviewRequest
import org.solvarix.dress.features.ai.model.AiReviewResponse
import org.solvarix.dress.features.model.response.NetworkResponse

interface AiNetworkDataSource {

    /** Starts a try-on task; its result is polled with [getChangeClothResult]. */
    suspend fun changeCloth(request: AiChangeClothRequest): NetworkResponse<AiChangeClothResponse>

    /**
     * Takes the id that changeCloth returned; a caller repeats it until the reply carries the
     * finished image.
     */
    suspend fun getChangeClothResult(request: AiChangeClothResultRequest): NetworkResponse<AiChangeClothResultResponse>

    suspend fun review(request: AiReviewRequest): NetworkResponse<AiReviewResponse>

    suspend fun helper(request: AiHelperRequest): NetworkResponse<AiHelperResponse>
}
