/*
 * Holds one immutable snapshot of the chat screen, replaced by copies on each change. The active
 * id is derived from `currentConversation`, so it can never disagree with the shown conversation.
 */
package org.solvarix.dress.chatcat.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.chatcat.model.Conversation

data class ChatUiState(
    val conversations: List<Conversation> = emptyList(),
    val currentConversation: Conversation? = null,
    val isLoading: Boolean = false,
    val isStreaming: Boolean = false,
    val error: String? = null,
    val selectedImage: ImageBitmap? = null,
    val isUploadingImage: Boolean = false,
    val uploadProgress: Float = 0f,
    val availableModels: List<String> = emptyList(),
    val selectedModel: String = ""
) {
    val activeConversationId: String? get() = currentConversation?.id
}
