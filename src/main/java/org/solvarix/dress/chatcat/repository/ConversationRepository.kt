/*
 * Holds all conversations in one in-memory StateFlow and mirrors the whole list to the settings
 * store as a single JSON string under one key. Every mutation goes through change, which updates
 * the flow and then rewrites the full list. Edits to a single conversation go through
 * changeConversation, which also stamps updatedAt. Readers collect getConversations for live
 * updates.
 */
package org.solvarix.dress.chatcat.repository

import com.russhwolf.settings.Settings
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.solvarix.dress.chatcat.model.Conversation
import org.solvarix.dress.chatcat.model.Message

/**
 * The conversations, newest first, written to [settings] as JSON after every change so they are
 * there again after a restart.
 */
class ConversationRepository(private val settings: Settings) {
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(Conversation.serializer())
    /**
     * Loaded once at construction. A missing key and JSON that fails to decode both start from an
     * empty list, and the next write then overwrites the stored value.
     */
    private val conversations = MutableStateFlow(
        settings.getStringOrNull(KEY)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
    )

    fun getConversations(): Flow<List<Conversation>> = conversations

    suspend fun getConversation(id: String): Conversation? = conversations.value.firstOrNull { it.id == id }

    suspend fun createConversation(title: String): Conversation {
        // The id is a random positive Long written as text. The new conversation is placed at the
        // front of the list.
        val conversation = Conversation(id = Random.nextLong(1, Long.MAX_VALUE).toString(), title = title)
        change { listOf(conversation) + it }
        return conversation
    }

    suspend fun addMessage(conversationId: String, message: Message) =
        changeConversation(conversationId) { it.copy(messages = it.messages + message) }

    /** Replaces the stored message with the same id. */
    suspend fun updateMessage(conversationId: String, message: Message) =
        changeConversation(conversationId) { c -> c.copy(messages = c.messages.map { if (it.id == message.id) message else it }) }

    suspend fun deleteMessage(conversationId: String, messageId: String) =
        changeConversation(conversationId) { c -> c.copy(messages = c.messages.filterNot { it.id == messageId }) }

    suspend fun updateConversation(conversation: Conversation) = changeConversation(conversation.id) { conversation }

    /**
     * Returns false without writing when the id is absent, so a second delete of the same id
     * changes nothing.
     */
    suspend fun deleteConversation(id: String): Boolean {
        val found = conversations.value.any { it.id == id }
        if (found) change { list -> list.filterNot { it.id == id } }
        return found
    }

    /**
     * An unknown id leaves the list unchanged but still rewrites the store. A matching
     * conversation gets updatedAt set to now after the transform, which overrides any updatedAt
     * that the transform (for example updateConversation's argument) carried.
     */
    private fun changeConversation(id: String, transform: (Conversation) -> Conversation) = change { list ->
        list.map { if (it.id == id) transform(it).copy(updatedAt = Clock.System.now()) else it }
    }

    /**
     * The store is written from conversations.value after update, so the JSON is the full current
     * list rather than a diff.
     */
    private fun change(transform: (List<Conversation>) -> List<Conversation>) {
        conversations.update(transform)
        settings.putString(KEY, json.encodeToString(serializer, conversations.value))
    }

    private companion object {
        const val KEY = "conversations"
    }
}
