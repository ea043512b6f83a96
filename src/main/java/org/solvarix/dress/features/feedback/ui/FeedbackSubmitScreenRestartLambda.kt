package org.solvarix.dress.features.feedback.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.model.DictItem
import org.solvarix.dress.state.BaseNetWorkUiState

// Forwards the captured arguments to feedbackSubmitScreen together with the composer.
class FeedbackSubmitScreenRestartLambda(
    val state: BaseNetWorkUiState,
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
    val int1: Int,
    val int2: Int,
    val int3: Int,
) : Function2<Composer, Int, Any?> {
    /**
     * Runs again each time Compose restarts this scope; the captured values are the ones from the
     * last call, so they must cover every parameter feedbackSubmitScreen takes.
     */
    override operator fun invoke(composer: Composer, i: Int): Any? {
        // Argument order must match the signature exactly, since several parameters share a type
        // and a swap would still compile.
        return feedbackSubmitScreen(
            state, item, text1, text2, bitmap, list, flag1, flag2, onClick1, onClick2,
            onChange1, onChange2, onChange3, onChange4, onClick3, onClick4, int1, int2, int3,
            composer, i
        )
    }
}
