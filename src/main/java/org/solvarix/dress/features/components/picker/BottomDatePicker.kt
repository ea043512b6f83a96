package org.solvarix.dress.features.components.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.components.modal.BottomModal
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize

/**
 * A date picker in a bottom sheet. Dates go in and out as "yyyy-MM-dd".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomDatePicker(
    title: String,
    selectedDate: String?,
    onDateSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val initial = selectedDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initial?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds()
    )
    BottomModal(visible = true, onDismiss = onDismiss) {
        AppText(title, Modifier.padding(horizontal = 24.dp), size = TextSize.TITLE_LARGE)
        DatePicker(state = state, title = null, headline = null, showModeToggle = false)
        AppButton(
            text = "确定",
            onClick = {
                state.selectedDateMillis?.let {
                    onDateSelected(Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date.toString())
                }
            },
            enabled = state.selectedDateMillis != null,
            modifier = Modifier.fillMaxWidth().padding(16.dp).navigationBarsPadding(),
        )
    }
}
