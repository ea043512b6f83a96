/*
 * Draws the order remark box as a controlled outlined text field. The field shows whatever remark
 * the caller passes, and each edit goes to onRemarkChange. The caller must store the new text and
 * pass it back, or typing will not appear.
 */
package org.solvarix.dress.features.order.ui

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
import org.solvarix.dress.features.designSystem.theme.ShapeMedium

@Composable
internal fun ColumnScope.OrderConfirmRemarkField(remark: String, onRemarkChange: (String) -> Unit) {
    // The box is at least three lines tall and grows to five before its content scrolls. The label
    // reads "remark" and the placeholder asks the user to enter their requirements.
    OutlinedTextField(
        value = remark,
        onValueChange = onRemarkChange,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(text = "备注") },
        placeholder = { Text(text = "填写你的要求") },
        shape = ShapeMedium,
        minLines = 3,
        maxLines = 5,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
    )
}
