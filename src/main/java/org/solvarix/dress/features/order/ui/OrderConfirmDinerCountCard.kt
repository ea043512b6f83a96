/*
 * Draws the diner-count row of order confirmation: a label, a minus button, the current count and
 * a plus button. The caller owns the count as a String and passes in a change callback. Each click
 * works out the new value and hands it back through onDinerCountChange, so the shown number
 * changes only when the caller passes the new string in.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.button.AppButtonFixed
import org.solvarix.dress.features.components.button.ButtonShape
import org.solvarix.dress.features.components.button.ButtonSize
import org.solvarix.dress.features.components.button.ButtonStyle
import org.solvarix.dress.features.designSystem.component.SpaceBetweenRow

internal class OrderConfirmDinerCountCard(
    private val dinerCount: String,
    private val onDinerCountChange: (String) -> Unit
): Function<Unit>{
    @Composable
    operator fun ColumnScope.invoke(
    ) {
        SpaceBetweenRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
        ) {
            Text(
                text = "就餐人数",
                style = MaterialTheme.typography.bodyLarge,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Empty or non-numeric text counts as 1, and nothing is sent at 1 or below. So "3"
                // sends "2", while "1" or "" send nothing.
                AppButtonFixed(
                    text = "-",
                    onClick = {
                        val count = dinerCount.toIntOrNull() ?: 1
                        if (count > 1) onDinerCountChange((count - 1).toString())
                    },
                    size = ButtonSize.MINI,
                    style = ButtonStyle.OUTLINED,
                    shape = ButtonShape.ROUND,
                )
                // Empty text shows as 1, the same fallback both buttons use.
                Text(
                    text = dinerCount.ifEmpty { "1" },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // No upper limit is applied. Unparsable or empty text is treated as 1, so it sends
                // "2".
                AppButtonFixed(
                    text = "+",
                    onClick = {
                        val count = dinerCount.toIntOrNull() ?: 1
                        onDinerCountChange((count + 1).toString())
                    },
                    size = ButtonSize.MINI,
                    style = ButtonStyle.OUTLINED,
                    shape = ButtonShape.ROUND,
                )
            }
        }
    }
}
