/*
 * Sends a prompt to a remote render endpoint and records the result on one message of a
 * conversation. Before writing, the message is looked up again by id so the stored copy is
 * changed, falling back to the passed message when the conversation or message is not found.
 * Success with at least one URL stores the URL list and returns without a toast. An empty list, an
 * unsuccessful response or any exception clears both the prompt and the URL list on the message
 * and then shows a failure toast.
 */
package org.solvarix.dress.chatcat.viewmodel

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import org.solvarix.dress.showToast
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel.RenderImageRequest
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel.RenderImageResponse
import org.solvarix.dress.features.common.data.api.getHttpClient
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * 处理效果图生成请求
 * @param prompt 生图提示词
 * @param conversationId 会话ID
 * @param message 原消息（用于更新）
 */
internal suspend fun ChatViewModel.renderDressImages(
    prompt: String,
    conversationId: String,
    message: Message
) {
    try {
        val renderRequest = RenderImageRequest(prompt = prompt)
        // 调用渲染图接口
        val client = getHttpClient()
        val requestUrl = "http://dress-api.example/prod-api/app/ai/renderImage"
        val httpResponse = client.request {
            method = HttpMethod.Post
            url(requestUrl)
            setBody(renderRequest)
        }
        // The body is decoded into the shared NetworkResponse wrapper; if the request or decoding
        // throws, the catch below handles it like any other failure.
        val renderResponse = httpResponse.body<NetworkResponse<RenderImageResponse>>()
        
        // 获取最新的消息
        val currentConversation = conversationRepository.getConversation(conversationId)
        // Copying from the stored message rather than the parameter keeps any changes saved since
        // this call began; the parameter is used only when the lookup finds nothing.
        val latestMessage = currentConversation?.messages?.find { it.id == message.id } ?: message
        
        // 处理渲染响应
        if (renderResponse.isSucceeded() && renderResponse.data != null) {
            val imageUrls = renderResponse.data.imageUrls
            println("renderDressImages: Successfully got ${imageUrls.size} image URLs")
            
            if (imageUrls.isNotEmpty()) {
                // 更新消息：保存图片列表
                val finalMessage = latestMessage.copy(
                    renderImageUrls = imageUrls
                )
                conversationRepository.updateMessage(conversationId, finalMessage)
                // This return is what keeps the failure toast at the end of the try block from
                // showing on success.
                return
            } else {
                // An empty list is handled the same as a failed call: prompt and URLs are cleared
                // and the toast follows.
                println("renderDressImages: Image list is empty")
                // 更新消息状态：渲染失败
                conversationRepository.updateMessage(
                    conversationId,
                    latestMessage.copy(
                        renderImagePrompt = null,  // 清除提示词
                        renderImageUrls = null
                    )
                )
            }
        } else {
            println("renderDressImages: API call failed, code: ${renderResponse.code}, msg: ${renderResponse.msg}")
            // 更新消息状态：渲染失败
            conversationRepository.updateMessage(
                conversationId,
                latestMessage.copy(
                    renderImagePrompt = null,  // 清除提示词
                    renderImageUrls = null
                )
            )
        }
        
        // 显示toast提示用户生成失败
        showToast("效果图生成失败，请查看文字版")
    } catch (e: Exception) {
        // Any exception in the try block lands here, including one thrown by a repository write
        // after a successful response.
        println("renderDressImages: Error calling API - ${e.message}")
        e.printStackTrace()
        // 获取最新的消息状态
        val currentConversation = conversationRepository.getConversation(conversationId)
        // The lookup is repeated because the exception may have been thrown before the try block's
        // own lookup ran.
        val latestMessage = currentConversation?.messages?.find { it.id == message.id } ?: message
        // 更新消息状态：渲染失败
        conversationRepository.updateMessage(
            conversationId,
            latestMessage.copy(
                renderImagePrompt = null,  // 清除提示词
                renderImageUrls = null
            )
        )
        
        // 显示toast提示用户生成失败
        showToast("效果图生成失败，请查看文字版")
    }
}
