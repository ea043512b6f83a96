/*
 * Draws the appointment-time row of order confirmation: a label on one side and, on the other, an
 * outlined button showing either the chosen time or a prompt. Clicking the button only sets the
 * shared showDatePicker state to true. This class never sets it back to false and never writes a
 * time, so the owner of that state must open the picker and feed the chosen time back in.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDateTime
import org.solvarix.dress.features.components.button.AppButtonFixed
import org.solvarix.dress.features.components.button.ButtonSize
import org.solvarix.dress.features.components.button.ButtonStyle
import org.solvarix.dress.features.designSystem.component.SpaceBetweenRow

internal class OrderConfirmAppointCard(
    private val appointTime: LocalDateTime?,
    private val showDatePicker: MutableState<Boolean>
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
                text = "预约时间",
                style = MaterialTheme.typography.bodyLarge
            )
            // A null appointTime shows the prompt text. Otherwise formatDateTime pads hour and
            // minute to two digits after the date, so 9:05 shows as 09:05.
            AppButtonFixed(
                text = appointTime?.let { formatDateTime(it) } ?: "请选择",
                onClick = { showDatePicker.value = true },
                size = ButtonSize.MINI,
                style = ButtonStyle.OUTLINED
            )
        }
    }
}

/** 预约时间显示为「yyyy-MM-dd HH:mm」 */
internal fun formatDateTime(time: LocalDateTime): String =
    "${time.date} ${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
