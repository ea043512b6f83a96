package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.shapeMedium

internal class ContentFieldContent(
    private val content: String,
    private val onContentChange: (String) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // Skips the field entirely when neither content nor the callback changed and the composer
        // allows skipping.
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    234050527, i, -1,
                    "org.solvarix.dress.features.feedback.ui.FeedbackSubmitContentView.<anonymous>.<anonymous> (FeedbackSubmitScreen.kt:271)"
                )
            }
            // Fills the width and leaves 8dp above the field so it lines up with the other
            // sections in the column.
            val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            val shape = shapeMedium
            // Done on the keyboard suits this field being the last text input; changing the action
            // changes what the IME key does.
            val options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
            // Arguments are positional, so each one has to stay in its slot; the 5 and 3 near the
            // end set the field's line limits, and the trailing Ints tell the callee which values
            // were passed and which changed.
            OutlinedTextField(
                content,
                this.onContentChange,
                modifier,
                false,
                false,
                null,
                null,
                `ComposableSingletons$FeedbackSubmitScreenKt`.`lambda-1`,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                options,
                null,
                false,
                5,
                3,
                null,
                shape,
                null,
                composer,
                12583296,
                906166272,
                48,
                5472120
            )
            // Matches the traceEventStart above; it is guarded the same way so the pair stays
            // balanced whether or not tracing is on.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
