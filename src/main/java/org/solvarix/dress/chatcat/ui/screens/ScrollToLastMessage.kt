/*
 * Jumps the list, without animation, to the last message's index.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import org.solvarix.dress.chatcat.model.Message

/**
 * Scroll to last message
 */
internal suspend fun scrollToLastMessage(
    messages: List<Message>,
    listState: LazyListState
) {
    // Skipping an empty list avoids scrolling to index -1.
    if (messages.isNotEmpty()) {
        listState.scrollToItem(messages.size - 1)
    }
}
