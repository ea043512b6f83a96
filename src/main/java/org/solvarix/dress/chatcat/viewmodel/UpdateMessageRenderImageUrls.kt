package org.solvarix.dress.chatcat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.solvarix.dress.chatcat.model.Message

/**
 * Helper method to update a message's renderImageUrls property
 */
internal fun ChatViewModel.updateMessageRenderImageUrls(message: Message, imageUrls: List<String>, conversationId: String) {
    // Launched separately, so the caller does not wait for the update and never sees its failure.
    viewModelScope.launch {
        try {
            // Create a new message with updated renderImageUrls
            val updatedMessage = message.copy(
                renderImageUrls = imageUrls
            )

            // Update the message in the repository
            conversationRepository.updateMessage(conversationId, updatedMessage)

            // The replacement message keeps message.id, and updateMessage receives it with only
            // renderImageUrls changed. Errors are only printed, never raised.
            println("Successfully updated message ${message.id} with ${imageUrls.size} image URLs")
        } catch (e: Exception) {
            println("Error updating message renderImageUrls: ${e.message}")
        }
    }
}
