package org.solvarix.dress.chatcat.service

import com.aallam.openai.api.chat.ChatMessage
import kotlinx.coroutines.flow.Flow
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.ModelConfig

/**
 * Sends a conversation to the active model provider.
 */
interface ChatService {
    /**
     * Streaming ([ModelConfig.stream]) emits a growing snapshot of one reply per chunk; otherwise
     * one message. A failure is emitted as a failed result after [maxRetries] further tries,
     * [retryDelayMillis] apart.
     */
    fun sendRawMessage(
        maxRetries: Int,
        retryDelayMillis: Long,
        conversationId: String,
        messages: List<ChatMessage>,
        modelConfig: ModelConfig,
        systemPrompt: String?
    ): Flow<Result<Message>>

    /** Plain-text request without streaming. */
    suspend fun sendChatRequest(messages: List<Message>): ChatResponse

    /** Stops the reply in progress; what has arrived stays. */
    fun cancelRequest()

    /** The model names the active provider offers. */
    suspend fun getAvailableModels(): List<String>
}

/**
 * With success false, error holds the reason and content stays empty. With success true, content
 * holds the reply, which may itself be empty.
 */
data class ChatResponse(
    val success: Boolean,
    val content: String = "",
    val error: String? = null
)
