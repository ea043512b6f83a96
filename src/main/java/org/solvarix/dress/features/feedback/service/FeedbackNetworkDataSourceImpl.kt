/*
 * Implements the feedback calls over a shared Ktor HttpClient: a submission goes out as a POST
 * whose body is the request object, and a page fetch as a GET with paging in the query string.
 * Each call decodes the reply body into the matching NetworkResponse type and returns it
 * unchanged.
 */
package org.solvarix.dress.features.feedback.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import org.solvarix.dress.features.feedback.model.FeedbackSubmitRequest
import org.solvarix.dress.features.model.Feedback
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

class FeedbackNetworkDataSourceImpl(private val httpClient: HttpClient) : FeedbackNetworkDataSource {

    override suspend fun submitFeedback(params: FeedbackSubmitRequest): NetworkResponse<Boolean> {
        val response = httpClient.request {
            method = HttpMethod.Post
            url("https://api.example/prod-api/app/biz/feedback/add")
            setBody(params)
        }.body<NetworkResponse<Boolean>>()
        return response
    }

    override suspend fun getFeedbackPage(pageRequest: PageQuery): NetworkResponse<NetworkListData<Feedback>> {
        val response = httpClient.request {
            // Page values are put into the query string as they are: a PageQuery with pageNum 2
            // and pageSize 20 requests .../feedback/list?pageNum=2&pageSize=20.
            url("https://api.example/prod-api/app/biz/feedback/list?pageNum=${pageRequest.pageNum}&pageSize=${pageRequest.pageSize}")
            method = HttpMethod.Get
        }.body<NetworkResponse<NetworkListData<Feedback>>>()
        return response
    }
}
