/*
 * Lays out the feedback type chips in a wrapping FlowRow placed inside a Column. It builds a
 * FeedbackTypeChipsContent from its own three arguments and calls it within the FlowRow's content
 * lambda. That lambda supplies the FlowRowScope receiver the chips' invoke needs.
 */
package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalSmall
import org.solvarix.dress.features.designSystem.theme.spaceVerticalSmall
import org.solvarix.dress.features.model.DictItem

internal class FeedbackTypeFlowRowContent(
    private val feedbackType: List<DictItem>,
    private val selectedFeedbackType: DictItem?,
    private val onFeedbackTypeSelected: (DictItem) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val horizontalSpacing = Arrangement.spacedBy(spaceHorizontalSmall)
        val verticalSpacing = Arrangement.spacedBy(spaceVerticalSmall)
        // A new instance is made on each recomposition; it only holds the three references passed
        // in.
        val chips = FeedbackTypeChipsContent(feedbackType, selectedFeedbackType, onFeedbackTypeSelected)
        // The positional arguments are the modifier, then the spacing between chips in a row, then
        // the spacing between wrapped rows.
        FlowRow(Modifier.padding(top = 8.dp), horizontalSpacing, verticalSpacing) {
            // with(chips) brings the FlowRowScope extension invoke into scope, with this FlowRow
            // as its receiver.
            with(chips) { invoke() }
        }
    }
}
