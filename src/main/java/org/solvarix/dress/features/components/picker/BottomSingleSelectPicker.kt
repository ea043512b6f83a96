/*
 * Shows a modal bottom sheet from which the user picks one option out of a list. The choice is
 * kept in local state, and onConfirm receives it only when the confirm button is tapped. The
 * picker reports each tap through onSelect, dismisses through onDismiss, and sizes its content
 * from the number of options up to a share of the screen height. TopBar and SelectableItem draw
 * the header and the rows, and BottomStringSelectPicker wraps the generic picker for plain
 * strings.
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
import org.solvarix.dress.features.components.modal.BottomModal
import org.solvarix.dress.features.designSystem.theme.colorSuccess
import org.solvarix.dress.features.designSystem.theme.textPrimaryLight
import org.solvarix.dress.features.designSystem.theme.textSecondaryLight
import org.solvarix.dress.getPlatform
import org.solvarix.dress.getScreenHeightDp

/**
 * Generic picker; label turns each option into its row text and defaults to toString().
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> BottomSingleSelectPicker(
    visible: Boolean,
    title: String,
    options: List<T>,
    selected: T? = null,
    onSelect: (T) -> Unit = {},
    onConfirm: (T) -> Unit = {},
    onDismiss: () -> Unit = {},
    label: (T) -> String = { it.toString() },
) {
    // Keyed on selected, so a new value from the caller replaces any unconfirmed local pick.
    var selectedItem by remember(selected) { mutableStateOf(selected) }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val screenHeight = getScreenHeightDp().dp
    val targetHeight =
        when {
            // The platform name is matched case-insensitively; iOS gets 65% of the screen height,
            // everything else 70%.
            getPlatform().name.contains("Android", true) -> (screenHeight * 0.7f)
            getPlatform().name.contains("iOS", true) -> (screenHeight * 0.65f)
            else -> (screenHeight * 0.7f)
        }

    // Height is the 60dp top bar plus 56dp per row for at most 8 rows, plus 32dp, capped at
    // targetHeight. For 3 options that is 60 + 168 + 32 = 260dp; for 12 options it is 60 + 448 +
    // 32 = 540dp, unless targetHeight is smaller. This is recomputed only when options.size
    // changes.
    val pickerHeight =
        remember(options.size) {
            val topBarH = 60.dp
            val itemHeight = 56.dp
            val totalItems = options.size.coerceAtMost(8)
            val itemsHeight = itemHeight * totalItems
            val desiredContent = topBarH + itemsHeight + (16.dp * 2)
            desiredContent.coerceAtMost(targetHeight)
        }

    // Each time the sheet becomes visible, the local pick is reset to selected, so a choice left
    // unconfirmed in an earlier showing is discarded. The sheet is then expanded if it is not
    // already.
    LaunchedEffect(visible) {
        if (visible) {
            selectedItem = selected
            if (sheetState.currentValue != SheetValue.Expanded) {
                sheetState.expand()
            }
        }
    }

    // height is null here because the Column below sets the fixed pickerHeight.
    BottomModal(
        visible = visible,
        onDismiss = onDismiss,
        sheetState = sheetState,
        skipPartiallyExpanded = false,
        height = null,
        tonalElevation = 0.dp,
        backgroundColor = MaterialTheme.colorScheme.surface,
    ) {
        // The Column takes the computed height; the top bar uses its fixed 60dp, and the list
        // takes what remains.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(pickerHeight),
        ) {
            // Top bar
            TopBar(
                title = title,
                onDismiss = onDismiss,
                onConfirm = {
                    @Suppress("UNCHECKED_CAST")
                    onConfirm(selectedItem as T)
                },
                confirmEnabled = selectedItem != null,
            )

            // weight(1f) makes the list fill the space below the top bar and scroll once there are
            // more rows than fit.
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Selection is tested with ==, so options that compare equal are all highlighted
                // together.
                items(options) { item ->
                    val isSel = selectedItem == item
                    SelectableItem(
                        label = label(item),
                        selected = isSel,
                        onClick = {
                            selectedItem = item
                            onSelect(item) // Notify once, but don't dismiss
                        },
                    )
                }
                // A trailing item placed after all options.
                item(content = BottomSingleSelectPickerParts.bottomSpacer)
            }
        }
    }
}

/**
 * Header row with a cancel action, a centred title and a confirm action that is greyed and inert
 * while confirmEnabled is false.
 */
@Composable
private fun TopBar(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmEnabled: Boolean,
) {
    // Its 60dp height matches topBarH in the pickerHeight calculation, so change both together.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "取消",
            modifier =
                Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Cancel only calls onDismiss; it does not reset the local selection,
                        // which the next showing does.
                        onDismiss()
                    }.padding(horizontal = 4.dp, vertical = 8.dp),
            color = textSecondaryLight,
            fontSize = 16.sp,
        )
        Text(
            title,
            color = textPrimaryLight,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // Colour and weight follow confirmEnabled, so the user can see whether a pick exists.
        Text(
            "确认",
            modifier =
                Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = confirmEnabled,
                    ) {
                        // Confirm is gated twice: by the clickable's enabled flag and by this
                        // check.
                        if (confirmEnabled) onConfirm()
                    }.padding(horizontal = 4.dp, vertical = 8.dp),
            color = if (confirmEnabled) colorSuccess else textSecondaryLight,
            fontSize = 16.sp,
            fontWeight = if (confirmEnabled) FontWeight.Medium else FontWeight.Normal,
        )
    }
}

@Composable
private fun SelectableItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Its 56dp height matches itemHeight in pickerHeight; a selected row gets a 10%-alpha success
    // tint, and there is no ripple because indication is null.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    if (selected) colorSuccess.copy(alpha = 0.1f) else Color.Transparent,
                ).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    onClick()
                }.padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) colorSuccess else textPrimaryLight,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * String-only wrapper that uses each string unchanged as its label.
 */
@Composable
fun BottomStringSelectPicker(
    visible: Boolean,
    title: String,
    options: List<String>,
    selected: String? = null,
    onSelect: (String) -> Unit = {},
    onConfirm: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    BottomSingleSelectPicker(
        visible = visible,
        title = title,
        options = options,
        selected = selected,
        onSelect = onSelect,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        label = { it },
    )
}
