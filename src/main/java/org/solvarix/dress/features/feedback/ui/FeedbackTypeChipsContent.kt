package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.solvarix.dress.features.model.DictItem

/**
 * Emits one FeedbackTypeChip per entry of feedbackType inside a FlowRow; the chip whose value
 * equals selectedFeedbackType's value is marked selected.
 */
internal class FeedbackTypeChipsContent(
    private val feedbackType: List<DictItem>,
    private val selectedFeedbackType: DictItem?,
    private val onFeedbackTypeSelected: (DictItem) -> Unit
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, i: Int) {
        // Nothing changed and the composer allows skipping: reuse the previous content.
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1278931165, i, -1,
                    "org.solvarix.dress.features.feedback.ui.FeedbackSubmitContentView.<anonymous>.<anonymous>.<anonymous> (FeedbackSubmitScreen.kt:260)"
                )
            }
            // An empty list emits no chips; duplicate entries each get their own chip and both
            // show as selected when they match.
            for (dictItem in feedbackType) {
                // Compares by value, so a null selection leaves every chip unselected, and an item
                // from another list with the same value still matches.
                val selected = selectedFeedbackType?.value == dictItem.value
                composer.startReplaceGroup(-1218232305)
                // The click lambda is rebuilt only when the callback or the item changes;
                // otherwise the remembered one is reused, so the chip keeps the same lambda across
                // recompositions.
                val changed = composer.changed(onFeedbackTypeSelected) or composer.changed(dictItem)
                var rememberedValue = composer.rememberedValue()
                // Composer.Empty marks a slot with no stored value yet, which is the case on first
                // composition.
                if (changed || rememberedValue == Composer.Empty) {
                    rememberedValue = { onFeedbackTypeSelected(dictItem) }
                    composer.updateRememberedValue(rememberedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedValue as () -> Unit
                composer.endReplaceGroup()
                FeedbackTypeChip(dictItem, selected, onClick, composer, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
