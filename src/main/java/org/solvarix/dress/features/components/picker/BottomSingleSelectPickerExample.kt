/*
 * Builds a demo screen where three tappable fields each open a bottom single-select picker, and a
 * card at the bottom repeats the current choices. Each field has two pieces of remembered state: a
 * nullable selection and a boolean that controls whether its picker is shown. Tapping a field sets
 * its boolean. Confirming in a picker stores the item and clears the boolean, while dismissing
 * only clears it. Two pickers take data-class options plus a lambda that turns each option into
 * its label; the third takes plain strings.
 */
package org.solvarix.dress.features.components.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.solvarix.dress.features.designSystem.theme.bgGreyLight
import org.solvarix.dress.features.designSystem.theme.textPrimaryLight
import org.solvarix.dress.features.designSystem.theme.textSecondaryLight

object BottomSingleSelectPickerExample {
    /**
     * Each `remember` keeps its state across recompositions of this lambda. A null selection means
     * nothing has been chosen yet.
     */
    internal val example: @Composable () -> Unit = {
        var selectedWorkLeave by remember { mutableStateOf<WorkLeaveMethod?>(null) }
        var selectedEducation by remember { mutableStateOf<EducationLevel?>(null) }
        var selectedStringItem by remember { mutableStateOf<String?>(null) }
        var showWorkLeavePicker by remember { mutableStateOf(false) }
        var showEducationPicker by remember { mutableStateOf(false) }
        var showExperiencePicker by remember { mutableStateOf(false) }

        val workLeaveOptions = listOf(
            WorkLeaveMethod(1, "做五休二"),
            WorkLeaveMethod(2, "做六休一"),
            WorkLeaveMethod(3, "月休四天"),
            WorkLeaveMethod(4, "无休假")
        )
        val educationOptions = listOf(
            EducationLevel(1, "不限"),
            EducationLevel(2, "小学"),
            EducationLevel(3, "初中"),
            EducationLevel(4, "高中"),
            EducationLevel(5, "中专"),
            EducationLevel(6, "大专"),
            EducationLevel(7, "本科")
        )
        val experienceOptions = listOf("不限", "1年以下", "1-3年", "3-5年", "5年以上")

        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = "底部单选选择器示例",
                color = textPrimaryLight,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // When the selection is null, the field shows the fallback text. Once an option is
            // confirmed, the field shows that option's displayName instead.
            SelectableField("休假方式", selectedWorkLeave?.displayName ?: "请选择", { showWorkLeavePicker = true })
            SelectableField("学历要求", selectedEducation?.displayName ?: "请选择", { showEducationPicker = true })
            SelectableField("经验要求", selectedStringItem ?: "请选择", { showExperiencePicker = true })
            // The Column fills the screen, so this weighted spacer takes up the leftover height
            // and pushes the summary card to the bottom.
            Spacer(Modifier.weight(1f))
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = bgGreyLight)
            ) {
                // Summary of the current selections
                Column(modifier = Modifier.padding(16.dp)) {
                    // These lines use the same null fallback as the fields above, so the card
                    // always matches what the rows show.
                    Text(text = "休假方式: ${selectedWorkLeave?.displayName ?: "请选择"}")
                    Text(text = "学历要求: ${selectedEducation?.displayName ?: "请选择"}")
                    Text(text = "经验要求: ${selectedStringItem ?: "请选择"}")
                }
            }
        }

        BottomSingleSelectPicker(
            showWorkLeavePicker,
            "休假方式",
            workLeaveOptions,
            selectedWorkLeave,
            { },
            {
                // The selection is stored before the picker is hidden, so the field and card show
                // the new value as soon as the picker closes.
                selectedWorkLeave = it
                showWorkLeavePicker = false
            },
            { showWorkLeavePicker = false },
            { it.displayName }
        )
        BottomSingleSelectPicker(
            showEducationPicker,
            "学历要求",
            educationOptions,
            selectedEducation,
            { },
            {
                // This follows the same order as the leave-method picker: store the choice, then
                // clear the flag that shows the picker.
                selectedEducation = it
                showEducationPicker = false
            },
            { showEducationPicker = false },
            { it.displayName }
        )
        BottomStringSelectPicker(
            showExperiencePicker,
            "经验要求",
            experienceOptions,
            selectedStringItem,
            onConfirm = {
                selectedStringItem = it
                showExperiencePicker = false
            },
            onDismiss = { showExperiencePicker = false }
        )
    }
}

/** 休假方式选项 */
data class WorkLeaveMethod(val id: Int, val displayName: String)

/** 学历要求选项 */
data class EducationLevel(val id: Int, val displayName: String)

/**
 * A labelled row showing the current choice; tapping it opens its picker.
 */
@Composable
private fun SelectableField(label: String, value: String, onClick: () -> Unit) {
    /**
     * `clickable` comes before `padding` in the modifier chain, so the vertical padding is also
     * part of the tap area.
     */
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, color = textPrimaryLight, fontSize = 16.sp)
        Text(text = value, color = textSecondaryLight, fontSize = 16.sp)
    }
}
