/*
 * Emits one chip for each feedback type into the enclosing FlowRow, and marks a chip selected when
 * its value matches the selected item's value.
 */
package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.solvarix.dress.features.model.DictItem

internal class FeedbackTypeChipsContent(
    private val feedbackType: List<DictItem>,
    private val selectedFeedbackType: DictItem?,
    private val onFeedbackTypeSelected: (DictItem) -> Unit
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        for (dictItem in feedbackType) {
            // This compares by value, not by identity, so a null selection marks no chip selected.
            val selected = selectedFeedbackType?.value == dictItem.value
            // Each chip keeps the same click lambda across recompositions until the callback or
            // the item changes.
            val onClick = remember(onFeedbackTypeSelected, dictItem) { { onFeedbackTypeSelected(dictItem) } }
            FeedbackTypeChip(dictItem, selected, onClick)
        }
    }
}
