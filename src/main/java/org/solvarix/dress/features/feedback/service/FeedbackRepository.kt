/*
 * Wraps the feedback network source in cold Flows. Each collection makes one call and emits its
 * single NetworkResponse, and flowOn runs that call on Dispatchers.Default.
 */
package org.solvarix.dress.features.feedback.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.features.feedback.model.FeedbackSubmitRequest
import org.solvarix.dress.features.model.Feedback
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class FeedbackRepository(
    private val feedbackNetworkDataSource: FeedbackNetworkDataSource,
) {
    /**
     * Nothing is requested until the Flow is collected, and collecting it twice makes two
     * requests.
     */
    fun getFeedbackPage(pageQuery: PageQuery): Flow<NetworkResponse<NetworkListData<Feedback>>> = flow {
        emit(feedbackNetworkDataSource.getFeedbackPage(pageQuery))
    }.flowOn(Dispatchers.Default)

    /**
     * The request is sent once per collection, so collecting this Flow twice submits the feedback
     * twice.
     */
    fun submitFeedback(request: FeedbackSubmitRequest): Flow<NetworkResponse<Boolean>> = flow {
        emit(feedbackNetworkDataSource.submitFeedback(request))
    }.flowOn(Dispatchers.Default)
}
