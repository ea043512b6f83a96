/*
 * Draws the multi-line description field of the feedback form as a controlled text field. The
 * caller passes in the current text and gets each edit through onContentChange, so the shown value
 * only changes once the caller recomposes with the new text. Because invoke extends ColumnScope,
 * it must be called from inside a Column.
 */
package org.solvarix.dress.features.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.shapeMedium

internal class ContentFieldContent(
    private val content: String,
    private val onContentChange: (String) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        val shape = shapeMedium
        // ImeAction.Done asks the keyboard to finish input here, where the contact field's Next
        // moves focus on instead.
        val options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
        OutlinedTextField(
            value = content,
            onValueChange = this@ContentFieldContent.onContentChange,
            modifier = modifier,
            placeholder = { Text("请详细描述您的问题或建议") },
            keyboardOptions = options,
            // The field shows at least 3 lines and grows to 5 before it scrolls.
            maxLines = 5,
            minLines = 3,
            shape = shape,
        )
    }
}
