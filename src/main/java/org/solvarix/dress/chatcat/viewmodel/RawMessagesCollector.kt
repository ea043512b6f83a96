/*
 * Collects a stream of Result<Message> values for one conversation, turning the first successful
 * message into a new conversation entry and each later one into an in-place update. The three Ref
 * holders are shared with whoever builds the collector, so the last assistant message, the
 * first-message flag and the stored id stay readable by that code after collection. A failure
 * stores a separate error message, and a failure or a render-image prompt ends the streaming and
 * loading flags in the view model's UI state.
 */
package org.solvarix.dress.chatcat.viewmodel

import kotlin.jvm.internal.Ref
import kotlin.random.Random

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.Role

/**
 * 原始消息收集器类
 */
internal class RawMessagesCollector(
    private val lastAssistantMessage: Ref.ObjectRef<Message?>,
    private val firstMessage: Ref.BooleanRef,
    private val messageId: Ref.ObjectRef<String?>,
    private val viewModel: ChatViewModel,
    private val conversationId: String
) : FlowCollector<Result<Message>> {
    override suspend fun emit(value: Result<Message>) {
        // A failure stores a new error message with a random six-digit id rather than touching the
        // streamed message, and the return below skips all other handling for this value.
        value.onFailure { exception ->
            // 添加错误消息
            val errorMessage = Message(
                id = Random.nextInt(100000, 999999).toString(),
                content = "Error: ${exception.message ?: "Unknown error"}",
                role = Role.ASSISTANT,
                isError = true
            )
            viewModel.conversationRepository.addMessage(conversationId, errorMessage)
            // Clearing both flags takes the UI out of its busy state; error holds the raw
            // exception message, which can be null.
            viewModel._uiState.update {
                it.copy(
                    isStreaming = false,
                    isLoading = false,
                    error = exception.message
                )
            }
            return
        }
        val responseMessage = value.getOrThrow()
        
        // 保存最后一条assistant消息
        lastAssistantMessage.element = responseMessage

        // 第一条消息，添加到会话
        if (firstMessage.element) {
            // Keeping the id makes later values updates: for chunks A, B and C, A is added once
            // and B and C each update it.
            messageId.element = responseMessage.id
            viewModel.conversationRepository.addMessage(conversationId, responseMessage)
            firstMessage.element = false
            // This early return means the render-image check below never runs for the first
            // message.
            return
        } else {
            // 流式更新消息
            if (messageId.element != null) {
                // Nothing here compares responseMessage.id with the stored id; the null check only
                // confirms that a first message was added.
                viewModel.conversationRepository.updateMessage(conversationId, responseMessage)
            }
        }

        // 收到renderImagePrompt时停止流式状态
        if (responseMessage.renderImagePrompt != null && viewModel.uiState.value.isStreaming) {
            // The isStreaming guard keeps later messages that still carry the prompt from
            // rewriting the state again.
            viewModel._uiState.update {
                it.copy(
                    isStreaming = false,
                    isLoading = false,
                    error = null
                )
            }
        }
    }
}
