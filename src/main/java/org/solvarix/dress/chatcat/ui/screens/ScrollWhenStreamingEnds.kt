package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import org.solvarix.dress.chatcat.viewmodel.ChatUiState

/**
 * Scroll when streaming ends to show suggested questions
 */
internal suspend fun scrollWhenStreamingEnds(
    listState: LazyListState,
    previousIsStreaming: MutableState<Boolean>,
    uiState: State<ChatUiState>
) {
    // When streaming ends, scroll down by a large amount to ensure we reach the suggested questions
    val wasStreaming = previousIsStreaming.value
    val isStreaming = uiState.value.isStreaming
    if (wasStreaming && !isStreaming) {
        // Runs only on the true-to-false change of isStreaming, so a finished stream scrolls once
        // and not on every later call.
        delay(100)
        try {
            // Scroll down by a large amount to ensure we reach the bottom (suggested questions)
            // animateScrollBy will naturally stop at the maximum scroll position
            listState.animateScrollBy(Int.MAX_VALUE.toFloat())
        } catch (e: Exception) {
            // Ignore scroll errors
        }
    }
    // Updated on every call, including ones that do not scroll, so the next call compares against
    // the latest value.
    previousIsStreaming.value = isStreaming
}
