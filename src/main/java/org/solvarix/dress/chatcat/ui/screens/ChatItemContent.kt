/*
 * Renders one chat message as a MessageBubble and wires its copy, regenerate, share and download
 * actions. Each callback is remembered against the objects it captures, so recomposition reuses it
 * until those objects change. Regenerate reads the UI state when clicked, not when composed.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.ui.components.MessageBubble
import org.solvarix.dress.chatcat.viewmodel.ChatUiState
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel

@Composable
internal fun LazyItemScope.ChatItemContent(
    items: List<Message>,
    index: Int,
    languageManager: LanguageManager,
    uiState: State<ChatUiState>,
    viewModel: ChatViewModel,
    messages: List<Message>
) {
    // The index must lie within items, or this throws IndexOutOfBoundsException.
    val currentMessage = items[index]
    val onCopy = remember(languageManager) { { text: String -> copyToClipboard(text, languageManager) } }
    // Ignores the clicked message: it always regenerates the active conversation's last response
    // with the currently selected model, and does nothing when no conversation is active.
    val onRegenerate = remember(viewModel, uiState) {
        { message: Message ->
            val state = uiState.value
            val activeId = state.activeConversationId
            if (activeId != null) {
                viewModel.regenerateLastResponse(state.selectedModel, activeId)
            }
        }
    }
    val onShareFile = remember(viewModel) {
        { message: Message -> viewModel.shareFile(message) }
    }
    val onDownloadFile = remember(viewModel) {
        { message: Message -> viewModel.downloadFile(message) }
    }
    // Streaming compares against the last entry of messages, not items; an empty messages list
    // gives false.
    MessageBubble(
        message = currentMessage,
        onCopyText = onCopy,
        onRegenerateClick = onRegenerate,
        onShareFile = onShareFile,
        onDownloadFile = onDownloadFile,
        // Only the newest message shows the streaming state
        isStreaming = currentMessage.id == messages.lastOrNull()?.id && uiState.value.isStreaming
    )
}
