/*
 * Holds one serializable chat message: its text, sender role, timestamp, attachments, and optional
 * image-rendering and suggested-question data.
 */
package org.solvarix.dress.chatcat.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The timestamp is written as an ISO-8601 string; if it is absent when decoding, the default sets
 * it to the current time instead.
 */
@Serializable
data class Message(
    val id: String,
    val content: String,
    val role: Role,
    @Serializable(with = InstantIso8601Serializer::class)
    val timestamp: Instant = Clock.System.now(),
    val attachments: List<Attachment> = emptyList(),
    val isError: Boolean = false,
    val renderImagePrompt: String? = null,
    val renderImageUrls: List<String>? = null,
    val suggestedQuestions: List<String>? = null,
    val isRenderingImages: Boolean = false,
    val renderError: String? = null
)
