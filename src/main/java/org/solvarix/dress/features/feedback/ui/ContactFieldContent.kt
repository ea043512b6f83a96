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

internal class ContactFieldContent(
    private val contact: String,
    private val onContactChange: (String) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // Skips recomposition when nothing changed and skipping is allowed, reusing the previous
        // field.
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -276961632, i, -1,
                    "org.solvarix.dress.features.feedback.ui.FeedbackSubmitContentView.<anonymous>.<anonymous> (FeedbackSubmitScreen.kt:294)"
                )
            }
            val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            val shape = shapeMedium
            // Next on the keyboard moves focus on to the following input rather than closing the
            // keyboard.
            val options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            // Positional call in which the two zeros fall where ContentFieldContent passes 5 and
            // 3; the final flag Int differs accordingly, so the two must be kept in step if an
            // argument moves.
            OutlinedTextField(
                contact,
                this.onContactChange,
                modifier,
                false,
                false,
                null,
                null,
                `ComposableSingletons$FeedbackSubmitScreenKt`.`lambda-2`,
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
                0,
                0,
                null,
                shape,
                null,
                composer,
                12583296,
                196608,
                48,
                6258552
            )
            // Ends the trace section opened above; the guard must stay the same as the start
            // call's.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
