package org.solvarix.dress.features.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.state.BaseNetWorkUiState

// Forwards the captured arguments to feedbackSubmitScreen.
class FeedbackSubmitScreenRestartLambda(
    val state: BaseNetWorkUiState<List<DictItem>>,
    val item: DictItem?,
    val text1: String,
    val text2: String,
    val bitmap: ImageBitmap?,
    val list: List<String>,
    val flag1: Boolean,
    val flag2: Boolean,
    val onClick1: () -> Unit,
    val onClick2: () -> Unit,
    val onChange1: (DictItem) -> Unit,
    val onChange2: (String) -> Unit,
    val onChange3: (String) -> Unit,
    val onChange4: (String) -> Unit,
    val onClick3: () -> Unit,
    val onClick4: () -> Unit,
) {
    /**
     * Runs again each time Compose restarts this scope; the captured values are the ones from the
     * last call, so they must cover every parameter feedbackSubmitScreen takes.
     */
    @Composable
    operator fun invoke() {
        // Argument order must match the signature exactly, since several parameters share a type
        // and a swap would still compile.
        feedbackSubmitScreen(
            state, item, text1, text2, bitmap, list, flag1, flag2, onClick1, onClick2,
            onChange1, onChange2, onChange3, onChange4, onClick3, onClick4
        )
    }
}
