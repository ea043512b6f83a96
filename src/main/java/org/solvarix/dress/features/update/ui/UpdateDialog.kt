/*
 * Shows a new-version prompt with the version name and description, offering an update button and,
 * when allowed, a later button.
 */
package org.solvarix.dress.features.update.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.update.model.UpdateInfo

/**
 * 新版本提示：[onDismiss] 为空时（强制更新）没有“稍后再说”
 */
@Composable
fun UpdateDialog(
    updateInfo: UpdateInfo,
    onUpdateClick: () -> Unit,
    onDismiss: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text("发现新版本 ${updateInfo.versionName}") },
        text = { AppText(text = updateInfo.updateDescription) },
        confirmButton = { TextButton(onClick = onUpdateClick) { Text("立即更新") } },
        dismissButton = onDismiss?.let { { TextButton(onClick = it) { Text("稍后再说") } } },
    )
}
