package org.solvarix.dress.features.feedback.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.ImageBitmap
import org.solvarix.dress.features.model.DictItem

// Forwards the captured arguments to feedbackSubmitScreenBody together with the composer.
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
    val int1: Int,
    val int2: Int,
    val int3: Int,
) : Function2<Composer, Int, Any?> {
    /**
     * Re-invokes feedbackSubmitScreenBody with the arguments captured at the last composition; the
     * composer and the update flags are passed through unchanged.
     */
    override operator fun invoke(composer: Composer, i: Int): Any? {
        // The three Int values go back in the same positions they were captured from, so the
        // callee reads the same change and default state.
        return feedbackSubmitScreenBody(
            list, item, text1, text2, bitmap, list1, onChange1, onChange2, onChange3, onChange4,
            onClick, int1, int2, int3, composer, i
        )
    }
}
