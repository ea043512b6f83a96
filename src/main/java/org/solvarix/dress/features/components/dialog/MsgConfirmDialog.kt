package org.solvarix.dress.features.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.solvarix.dress.features.designSystem.theme.primary

/**
 * A message with a cancel and a confirm button. [onClose] is a dismissal without either choice
 * (outside tap, back).
 */
@Composable
fun MsgConfirmDialog(
    title: String,
    content: String,
    cancelTxt: String = "取消",
    confirmTxt: String = "确定",
    mainBg: Color = primary,
    onCancel: () -> Unit = {},
    onSubmit: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(title) },
        text = { Text(content) },
        confirmButton = { TextButton(onClick = onSubmit) { Text(confirmTxt, color = primary) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelTxt, color = mainBg) } },
    )
}

/**
 * The same dialog as the diary page names its parts.
 */
@Composable
fun MsgConfirmDialog(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissDialogue: () -> Unit = onDismiss,
) {
    MsgConfirmDialog(
        title = title,
        content = message,
        cancelTxt = negativeText,
        confirmTxt = positiveText,
        onCancel = onDismiss,
        onSubmit = onConfirm,
        onClose = onDismissDialogue,
    )
}
