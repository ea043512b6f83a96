/*
 * Draws one full-width outlined text field for an optional contact entry. The caller owns the
 * text: the field shows `contact` and sends every edit to onContactChange, keeping no state of its
 * own. Because invoke extends ColumnScope, it can only run inside a Column, for example as
 * with(ContactFieldContent(...)) { invoke() }.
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

internal class ContactFieldContent(
    private val contact: String,
    private val onContactChange: (String) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The 8 dp top padding keeps the field apart from the element above it in the Column.
        val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        val shape = shapeMedium
        // ImeAction.Next asks the keyboard to move focus on to the next field instead of closing.
        val options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        OutlinedTextField(
            value = contact,
            onValueChange = this@ContactFieldContent.onContactChange,
            modifier = modifier,
            placeholder = { Text("手机号或邮箱（选填）") },
            keyboardOptions = options,
            shape = shape,
        )
    }
}
