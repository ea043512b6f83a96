/*
 * Asks a backend for follow-up questions based on one user question and the assistant's reply,
 * then attaches them to that reply. The request goes through the shared HTTP client, the response
 * envelope is unwrapped, and a non-empty list is written back through
 * conversationRepository.updateMessage. Failures are only printed, so callers never receive an
 * exception from this function.
 */
package org.solvarix.dress.chatcat.viewmodel

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel.QuestionSuggestionRequest
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel.QuestionSuggestionResponse
import org.solvarix.dress.features.common.data.api.getHttpClient
import org.solvarix.dress.features.model.response.NetworkResponse

// 获取问题建议
internal suspend fun ChatViewModel.fetchQuestionSuggestions(
    userQuestion: String,
    aiResponse: Message,
    conversationId: String
) {
    try {
        val apiUrl = "http://api.example/prod-api/app/ai/questionSuggestion"
        
        val httpClient = getHttpClient()
        val response: QuestionSuggestionResponse = httpClient.post(apiUrl) {
            setBody(
                QuestionSuggestionRequest(
                    userQuestion = userQuestion,
                    aiResponse = aiResponse.content
                )
            )
        }.body<NetworkResponse<QuestionSuggestionResponse>>().let { result ->
            if (result.isSucceeded() && result.data != null) {
                // The non-null assertion rests on the null check in the condition above.
                result.data!!
            } else {
                println("fetchQuestionSuggestions: API call failed, code: ${result.code}, msg: ${result.msg}")
                // Because let is inline, this return leaves the whole function, so an unsuccessful
                // envelope stores nothing.
                return
            }
        }
        val suggestions = response.suggestions
        
        println("fetchQuestionSuggestions: Successfully got ${suggestions.size} suggested questions")
        
        // An empty list leaves the message untouched rather than saving an empty suggestion list.
        if (suggestions.isNotEmpty()) {
            // 更新消息，添加建议
            val updatedMessage = aiResponse.copy(suggestedQuestions = suggestions)
            // copy keeps the id and every other field of aiResponse, changing only
            // suggestedQuestions.
            conversationRepository.updateMessage(conversationId, updatedMessage)
        } else {
            println("fetchQuestionSuggestions: Question list is empty")
        }
    } catch (e: Exception) {
        // Network, decoding and repository errors all end here and are swallowed after logging.
        println("fetchQuestionSuggestions: Error calling API - ${e.message}")
        e.printStackTrace()
    }
}
