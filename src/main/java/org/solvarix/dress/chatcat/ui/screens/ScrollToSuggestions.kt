package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import org.solvarix.dress.chatcat.model.Message

/**
 * Scroll to show suggested questions after streaming ends
 */
internal suspend fun scrollToSuggestions(
    lastMessageSuggestedQuestions: List<String>?,
    listState: LazyListState,
    messages: List<Message>
) {
    // Only auto-scroll if the last message has suggested questions
    if (lastMessageSuggestedQuestions.isNullOrEmpty()) return
    // Short pause before scrolling, so that the newly added suggestions can be laid out first and
    // the scroll range includes them.
    delay(50)
    try {
        // Scroll down by a large amount to ensure we reach the bottom (suggested questions)
        // animateScrollBy will naturally stop at the maximum scroll position
        listState.animateScrollBy(Int.MAX_VALUE.toFloat())
    } catch (e: Exception) {
        // Fallback: just scroll to last message if animateScrollBy fails
        if (messages.isNotEmpty()) {
            // Index is size minus one; the isNotEmpty check keeps it from becoming -1 on an empty
            // list.
            listState.animateScrollToItem(messages.size - 1)
        }
    }
}
