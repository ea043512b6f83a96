/*
 * Each call builds a fresh OpenAI client from the current preferences and closes it with use when
 * the call ends. sendRawMessage runs the request in a retry loop inside a cold flow: it emits
 * Success snapshots as text arrives and at most one Failure at the end. Cancellation works through
 * a shared generation counter. Each flow records the value it started with, and cancelRequest
 * bumps the counter, so running flows stop emitting and do not retry. Every reply text passes
 * through toMessage, which splits off the render-image prompt.
 */
package org.solvarix.dress.chatcat.service

import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.Role
import com.aallam.openai.api.http.Timeout
import com.aallam.openai.api.logging.LogLevel
import com.aallam.openai.api.model.ModelId
import com.aallam.openai.client.LoggingConfig
import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.aallam.openai.client.OpenAIHost
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.ModelConfig
import org.solvarix.dress.chatcat.model.ModelProvider
import org.solvarix.dress.chatcat.repository.PreferencesRepository
import org.solvarix.dress.features.common.data.api.serverOverride

/**
 * [ChatService] over the openai-kotlin client. Host, key and model come from the active provider
 * in the preferences at each call; a provider without a host uses the default, which follows the
 * server setting. A reply may end with `<render_image_prompt>…</render_image_prompt>`: that part is
 * taken out of the text and becomes the message's renderImagePrompt.
 */
class OpenAIClientChatService(private val preferencesRepository: PreferencesRepository) : ChatService {
    @Volatile
    private var generation = 0

    private suspend fun client(): Pair<OpenAI, ModelProvider> {
        val provider = preferencesRepository.getUserPreferencesSync().activeProvider
        // A blank baseUrl falls back to the server override with "/v1/" appended, or else to
        // DEFAULT_HOST. Trailing slashes are trimmed before the append, so the join has no double
        // slash.
        val host = provider.baseUrl.ifBlank { serverOverride()?.let { "${it.toString().trimEnd('/')}/v1/" } ?: DEFAULT_HOST }
        val config = OpenAIConfig(
            token = provider.apiKey,
            logging = LoggingConfig(logLevel = LogLevel.None),
            timeout = Timeout(socket = 120.seconds),
            host = OpenAIHost(baseUrl = host),
        )
        return OpenAI(config) to provider
    }

    override fun sendRawMessage(
        maxRetries: Int,
        retryDelayMillis: Long,
        conversationId: String,
        messages: List<ChatMessage>,
        modelConfig: ModelConfig,
        systemPrompt: String?
    ): Flow<Result<Message>> = flow {
        // Snapshot of generation taken when collection starts. Any cancelRequest after that makes
        // request differ from generation for the rest of this flow, including its retries.
        val request = generation
        // One six-digit id covers the whole reply and is reused for every streamed snapshot and
        // every retry, so a consumer can replace the same message in place.
        val id = Random.nextInt(100000, 999999).toString()
        var attempt = 0
        while (true) {
            val result = runCatching {
                val (openAI, provider) = client()
                val completionRequest = ChatCompletionRequest(
                    model = ModelId(provider.selectedModel),
                    messages = listOfNotNull(systemPrompt?.let { ChatMessage(role = Role.System, content = it) }) + messages,
                    temperature = modelConfig.temperature,
                    maxTokens = modelConfig.maxTokens,
                )
                openAI.use {
                    if (modelConfig.stream) {
                        val text = StringBuilder()
                        // takeWhile stops collecting as soon as a chunk arrives after a cancel,
                        // and the text already emitted stays. Each chunk's delta is appended, and
                        // the whole text so far is re-parsed and emitted. For example, chunks "Hi"
                        // and " there" emit "Hi" and then "Hi there".
                        it.chatCompletions(completionRequest).takeWhile { request == generation }.collect { chunk ->
                            text.append(chunk.choices.firstOrNull()?.delta?.content.orEmpty())
                            emit(Result.success(toMessage(id, text.toString())))
                        }
                    } else {
                        val reply = it.chatCompletion(completionRequest).choices.firstOrNull()?.message?.content.orEmpty()
                        // A non-streamed reply that arrives after a cancel is dropped.
                        if (request == generation) emit(Result.success(toMessage(id, reply)))
                    }
                }
            }
            // The loop stops on success, on reaching maxRetries, or after a cancel; otherwise it
            // waits retryDelayMillis and tries again. With maxRetries 2 there are at most three
            // attempts. A streamed attempt that failed may already have emitted partial snapshots;
            // the retry restarts the text from empty under the same id.
            if (result.isSuccess || attempt >= maxRetries || request != generation) {
                // Only the last attempt's error is reported. A CancellationException is rethrown
                // so that coroutine cancellation propagates instead of appearing as a failed
                // result.
                result.exceptionOrNull()?.let { if (it is CancellationException) throw it else emit(Result.failure(it)) }
                return@flow
            }
            attempt++
            delay(retryDelayMillis)
        }
    }

    /**
     * Each message's role name is lower-cased to form the API role, so ASSISTANT becomes
     * "assistant". Any thrown exception becomes a ChatResponse with success false, carrying the
     * exception's message or a fixed fallback text.
     */
    override suspend fun sendChatRequest(messages: List<Message>): ChatResponse = runCatching {
        val (openAI, provider) = client()
        val chatMessages = messages.map {
            ChatMessage(role = Role(it.role.name.lowercase()), content = it.content)
        }
        openAI.use { it.chatCompletion(ChatCompletionRequest(model = ModelId(provider.selectedModel), messages = chatMessages)) }
            .choices.firstOrNull()?.message?.content.orEmpty()
    }.fold(
        onSuccess = { ChatResponse(success = true, content = it) },
        onFailure = { ChatResponse(success = false, error = it.message ?: "请求失败") },
    )

    /**
     * Only affects flows already started. A sendRawMessage collected after this call records the
     * new value and runs normally.
     */
    override fun cancelRequest() {
        generation++
    }

    /**
     * Exceptions from building the client or from listing models propagate to the caller.
     */
    override suspend fun getAvailableModels(): List<String> {
        val (openAI, _) = client()
        return openAI.use { it.models().map { model -> model.id.id } }
    }

    /**
     * Everything from the opening tag onward is cut from the visible content, including any text
     * after the closing tag. While streaming, before the closing tag arrives, the prompt is null
     * but the partial tag is already hidden. For example, "Try this. <render_image_prompt> red
     * dress </render_image_prompt>" gives content "Try this." and prompt "red dress".
     */
    private fun toMessage(id: String, text: String): Message {
        val start = text.indexOf(PROMPT_START)
        if (start < 0) return Message(id = id, content = text, role = org.solvarix.dress.chatcat.model.Role.ASSISTANT)
        val end = text.indexOf(PROMPT_END, start)
        val prompt = if (end < 0) null else text.substring(start + PROMPT_START.length, end).trim()
        return Message(id = id, content = text.substring(0, start).trimEnd(), role = org.solvarix.dress.chatcat.model.Role.ASSISTANT, renderImagePrompt = prompt)
    }

    private companion object {
        const val DEFAULT_HOST = "https://api.openai.com/v1/"
        const val PROMPT_START = "<render_image_prompt>"
        const val PROMPT_END = "</render_image_prompt>"
    }
}
