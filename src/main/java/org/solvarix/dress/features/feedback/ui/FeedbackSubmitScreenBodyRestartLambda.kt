package org.solvarix.dress.features.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.model.DictItem

// Forwards the captured arguments to feedbackSubmitScreenBody.
class FeedbackSubmitScreenBodyRestartLambda(
    val list: List<DictItem>,
    val item: DictItem?,
    val text1: String,
    val text2: String,
    val bitmap: ImageBitmap?,
    val list1: List<String>,
    val onChange1: (DictItem) -> Unit,
    val onChange2: (String) -> Unit,
    val onChange3: (String) -> Unit,
    val onChange4: (String) -> Unit,
    val onClick: () -> Unit,
) {
    /**
     * Re-invokes feedbackSubmitScreenBody with the arguments captured at the last composition.
     */
    @Composable
    operator fun invoke() {
        feedbackSubmitScreenBody(
            list, item, text1, text2, bitmap, list1, onChange1, onChange2, onChange3, onChange4,
            onClick
        )
    }
}
