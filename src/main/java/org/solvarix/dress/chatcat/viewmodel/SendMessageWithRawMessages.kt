package org.solvarix.dress.chatcat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import org.solvarix.dress.chatcat.model.Conversation
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.Role

/**
 * Send raw messages and collect the response (streaming or non-streaming)
 */
internal fun ChatViewModel.sendMessageWithRawMessages(
    conversation: Conversation,
    currentUserMessage: Message,
    conversationId: String
) {
    // Runs on viewModelScope, so the request is cancelled when the ViewModel is cleared and the
    // caller returns at once.
    viewModelScope.launch {
        val isStreaming = conversation.modelConfig.stream

        // Exclude the last message (which is the current user message we just added)
        // The current user message will be passed separately as the final message
        val previousMessages = conversation.messages.dropLast(1)
        // The caller must already have appended currentUserMessage as the last entry; otherwise
        // dropLast(1) would discard a real earlier message.
        val previousChatMessages = buildChatMessagesFromConversation(previousMessages)

        // Build current user message
        val currentChatMessage = buildChatMessageFromMessage(currentUserMessage)

        // Combine: previous messages + current user message
        val allChatMessages = previousChatMessages + currentChatMessage

        // Non-streaming mode saves every successful result as its own message and starts
        // suggestions and image rendering for each one.
        if (!isStreaming) {
            // For non-streaming, handle the latest result
            chatService.sendRawMessage(
                2,
                0,
                currentConversationId.toString(),
                allChatMessages,
                conversation.modelConfig,
                null
            ).collectLatest { result ->
                result.fold(
                    onSuccess = { aiMessage ->
                        // Add AI message to repository
                        conversationRepository.addMessage(conversationId, aiMessage)
                        _uiState.update { it.copy(isLoading = false, error = null) }

                        // Generate question suggestions after successful response
                        fetchQuestionSuggestions(currentUserMessage.content, aiMessage, conversationId)

                        // Trigger image rendering for the assistant message
                        aiMessage.renderImagePrompt?.let { renderDressImages(it, conversationId, aiMessage) }
                    },
                    onFailure = { error ->
                        val errorMsg = "Error: ${error.message ?: "Unknown error"}"
                        val errorMessage = Message(
                            id = Random.nextInt(100000, 999999).toString(),
                            content = errorMsg,
                            role = Role.ASSISTANT,
                            isError = true
                        )

                        conversationRepository.addMessage(conversationId, errorMessage)
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = error.message
                            )
                        }
                    }
                )
            }
            // Skips the streaming path below, including its try/finally. Non-streaming therefore
            // never touches isStreaming.
            return@launch
        }

        // Streaming mode - use Flow
        _uiState.update { it.copy(isStreaming = true) }

        // The collector stores the first snapshot and replaces it with each later one; the last
        // successful snapshot is the final message of the stream.
        val lastAssistantMessage = Ref.ObjectRef<Message?>()
        val firstMessage = Ref.BooleanRef().apply { element = true }

        // Failures delivered as Result values are handled inside collect and do not end the
        // stream. The catch below only sees exceptions the flow itself throws.
        try {
            chatService.sendRawMessage(
                2,
                0,
                currentConversationId.toString(),
                allChatMessages,
                conversation.modelConfig,
                null
            )
                .collect(RawMessagesCollector(lastAssistantMessage, firstMessage, Ref.ObjectRef(), this@sendMessageWithRawMessages, conversationId))
            val finalMessage = lastAssistantMessage.element

            // Generate question suggestions and render images for the final streamed message
            finalMessage?.let {
                // Runs only after the stream completes, and only if at least one emission
                // succeeded. Earlier failure results do not prevent it.
                fetchQuestionSuggestions(currentUserMessage.content, it, conversationId)
            }
            finalMessage?.renderImagePrompt?.let {
                renderDressImages(it, conversationId, finalMessage)
            }

        } catch (e: Exception) {
            // The id is a random six-digit number from 100000 to 999998, because the upper bound
            // is exclusive. It is not checked for uniqueness.
            val errorMsg = "Error: ${e.message ?: "Unknown error"}"
            val errorMessage = Message(
                id = Random.nextInt(100000, 999999).toString(),
                content = errorMsg,
                role = Role.ASSISTANT,
                isError = true
            )
            // The failure is saved as an assistant message marked isError, so the conversation
            // itself shows it.
            conversationRepository.addMessage(conversationId, errorMessage)
            _uiState.update {
                it.copy(
                    isLoading = false,
                    isStreaming = false,
                    error = e.message
                )
            }
        } finally {
            // Runs after both success and the catch block, so the final state always has isLoading
            // and isStreaming set to false and error set to null.
            _uiState.update { it.copy(isLoading = false, isStreaming = false, error = null) }
        }
    }
}
