/*
 * Declares the feedback network calls: fetch one page of feedback entries for a page query, or
 * submit a new entry; both suspend and return the server's response wrapper.
 */
package org.solvarix.dress.features.feedback.service

import org.solvarix.dress.features.feedback.model.FeedbackSubmitRequest
import org.solvarix.dress.features.model.Feedback
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

interface FeedbackNetworkDataSource {

    suspend fun getFeedbackPage(pageRequest: PageQuery): NetworkResponse<NetworkListData<Feedback>>

    suspend fun submitFeedback(params: FeedbackSubmitRequest): NetworkResponse<Boolean>

}
