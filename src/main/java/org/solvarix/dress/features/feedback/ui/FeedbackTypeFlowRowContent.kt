package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalSmall
import org.solvarix.dress.features.designSystem.theme.spaceVerticalSmall
import org.solvarix.dress.features.model.DictItem

internal class FeedbackTypeFlowRowContent(
    private val feedbackType: List<DictItem>,
    private val selectedFeedbackType: DictItem?,
    private val onFeedbackTypeSelected: (DictItem) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // The check on i is true only when nothing changed and there is nothing new to draw;
        // together with composer.skipping it lets the whole row be skipped.
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1723359768, i, -1,
                    "org.solvarix.dress.features.feedback.ui.FeedbackSubmitContentView.<anonymous>.<anonymous> (FeedbackSubmitScreen.kt:255)"
                )
            }
            // Chips are spaced horizontally and vertically by the theme's small spacings, so a
            // change to those theme values moves both gaps.
            val horizontalSpacing = Arrangement.spacedBy(spaceHorizontalSmall)
            val verticalSpacing = Arrangement.spacedBy(spaceVerticalSmall)
            FlowRow(
                Modifier.padding(top = 8.dp),
                horizontalSpacing,
                verticalSpacing,
                null,
                0,
                0,
                rememberComposableLambda(
                    -1278931165,
                    true,
                    FeedbackTypeChipsContent(
                        feedbackType,
                        selectedFeedbackType,
                        onFeedbackTypeSelected
                    ),
                    composer,
                    54
                ),
                composer,
                1573302,
                56
            )
            // Closes the trace section opened above; both calls sit behind the same
            // isTraceInProgress check so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
