package org.solvarix.dress.chatcat.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * One chat with its messages in order; [modelConfig] is the request settings it was last sent with.
 */
@Serializable
data class Conversation(
    val id: String,
    val title: String,
    val messages: List<Message> = emptyList(),
    val modelConfig: ModelConfig = ModelConfig(),
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant = Clock.System.now()
)

/** Per-request settings: temperature 0..1, reply length in tokens, streamed or whole. */
@Serializable
data class ModelConfig(
    val temperature: Double = 0.7,
    val maxTokens: Int = 2000,
    val stream: Boolean = true
)
