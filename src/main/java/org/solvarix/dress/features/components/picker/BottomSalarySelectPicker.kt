/*
 * Shows a bottom sheet with two side-by-side scrollable lists for choosing a pair of salary
 * values, such as a lower and an upper bound, and reports the pair only on confirm. The main
 * picker holds the two draft selections in Compose state and passes them to the top bar and to
 * each list row. Tapping a row changes only the draft. The confirm action hands both drafts to the
 * caller, while cancel and dismiss discard them. Showing the sheet again resets the drafts to the
 * caller's values.
 */
package org.solvarix.dress.features.components.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.solvarix.dress.getScreenHeightDp
import org.solvarix.dress.features.components.modal.BottomModal

/**
 * 底部薪资选择器组件
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSalarySelectPicker(
    visible: Boolean,
    title: String,
    leftOptions: List<String>,
    rightOptions: List<String>,
    selectedLeft: String?,
    selectedRight: String?,
    onConfirm: (leftValue: String, rightValue: String) -> Unit,
    onDismiss: () -> Unit
) {
    // Draft selection starts from the caller's value, or the first option if that value is null;
    // keyed on selectedLeft, so a new incoming value replaces any draft. Null only when
    // selectedLeft is null and leftOptions is empty.
    var currentLeft by remember(selectedLeft) { mutableStateOf(selectedLeft ?: leftOptions.firstOrNull()) }
    // Same rule as the left draft, applied to the right list and selectedRight.
    var currentRight by remember(selectedRight) { mutableStateOf(selectedRight ?: rightOptions.firstOrNull()) }
    // With skipPartiallyExpanded the sheet has no half-open state, so it opens straight to full
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 计算内容高度
    val screenHeight = getScreenHeightDp()
    // Height is the smaller of 400dp and 60% of the screen: a 600dp screen gives 360dp, while an
    // 800dp screen gives 480dp, capped to 400dp.
    val contentHeight = 400.dp.coerceAtMost((screenHeight * 0.6f).dp)

    // 当弹窗显示时，自动展开 sheet
    LaunchedEffect(visible) {
        // Runs on every change of visible but acts only when it turns true, so hiding leaves the
        // drafts as they are until the next show.
        if (visible) {
            // 重置选中值
            currentLeft = selectedLeft ?: leftOptions.firstOrNull()
            // Resetting here discards picks left over from a cancelled session, which the remember
            // keys alone would keep when the inputs did not change.
            currentRight = selectedRight ?: rightOptions.firstOrNull()
            // 展开 sheet
            if (sheetState.currentValue != SheetValue.Expanded) {
                // expand() suspends until the animation ends; it is skipped when the sheet is
                // already expanded.
                sheetState.expand()
            }
        }
    }

    // The unnamed null, false and 0.dp arguments bind to BottomModal's parameters by position.
    BottomModal(
        visible = visible,
        null,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        false,
        0.dp,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // Fixed height: the 60dp top bar and the 16dp spacer are laid out first, and the list row
        // gets the rest through weight(1f).
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(contentHeight)
        ) {
            // 顶部栏
            SalaryTopBar(
                title = title,
                onCancel = onDismiss,
                onConfirm = {
                    val left = currentLeft
                    val right = currentRight
                    if (left != null && right != null) {
                        // Only reports the pair; the picker does not hide itself here, so closing
                        // depends on the caller changing visible.
                        onConfirm(left, right)
                    }
                },
                isConfirmEnabled = currentLeft != null && currentRight != null
            )

            // 选择器内容
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // 左侧选择器
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A row is highlighted by string equality, so duplicate option texts highlight
                    // together. A preset value missing from the list highlights nothing, but it
                    // can still be confirmed.
                    items(leftOptions) { option ->
                        SalarySelectableItem(
                            text = option,
                            isSelected = currentLeft == option,
                            onClick = { currentLeft = option }
                        )
                    }
                }

                // 右侧选择器
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The right list follows the same equality rule, independent of the left one.
                    items(rightOptions) { option ->
                        SalarySelectableItem(
                            text = option,
                            isSelected = currentRight == option,
                            onClick = { currentRight = option }
                        )
                    }
                }
            }

            // 底部留白
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Draws cancel, title and confirm spaced across one row. The two text buttons use indication =
 * null, so taps show no ripple.
 */
@Composable
private fun SalaryTopBar(
    title: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    isConfirmEnabled: Boolean
) {
    // SpaceBetween pins cancel and confirm to the edges; the title sits between them and is
    // centred only when both buttons are equal in width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 取消按钮
        Text(
            text = "取消",
            color = Color(0xFF666666),
            fontSize = 16.sp,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCancel() }
                )
                .padding(horizontal = 4.dp, vertical = 8.dp)
        )

        // 标题
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // 确定按钮
        Text(
            text = "确认",
            color = if (isConfirmEnabled) Color(0xFF4CAF50) else Color(0xFF666666),
            fontSize = 16.sp,
            fontWeight = if (isConfirmEnabled) FontWeight.Medium else FontWeight.Normal,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = isConfirmEnabled,
                    onClick = {
                        if (isConfirmEnabled) {
                            // The clickable is already disabled when isConfirmEnabled is false,
                            // and the handler checks the flag again before calling.
                            onConfirm()
                        }
                    }
                )
                .padding(horizontal = 4.dp, vertical = 8.dp)
        )
    }
}

/**
 * A single option row that is 48dp high, drawn with green text on a pale green background when
 * selected.
 */
@Composable
private fun SalarySelectableItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // 8dp rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (isSelected) Color(0xFFE8F5E8) else Color.Transparent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Centred through the Box's contentAlignment; the text changes colour and weight with
        // isSelected.
        Text(
            text = text,
            color = if (isSelected) Color(0xFF4CAF50) else Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
        )
    }
}
