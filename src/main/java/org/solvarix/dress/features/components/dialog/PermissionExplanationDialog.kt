package org.solvarix.dress.features.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.textSecondaryLight

/**
 * Says why a permission is asked for before the system asks: "需要<title>", the reason, then go on
 * or not now. The pages name the same parts differently: [isVisible]/[show],
 * [permissionType]/[title], [customMessage]/[description]/[message], [onConfirm]/[onAccept] and
 * [onDismiss]/[onDecline].
 */
@Composable
fun PermissionExplanationDialog(
    isVisible: Boolean = false,
    show: Boolean = isVisible,
    permissionType: String = "",
    title: String = permissionType,
    customMessage: String = "",
    description: String = customMessage,
    message: String = description,
    onConfirm: () -> Unit = {},
    onAccept: () -> Unit = onConfirm,
    onDismiss: () -> Unit = {},
    onDecline: () -> Unit = onDismiss,
) {
    if (!show) return
    AlertDialog(
        onDismissRequest = onDecline,
        title = { Text("需要$title") },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onAccept) { Text("去授权", color = primary) } },
        dismissButton = { TextButton(onClick = onDecline) { Text("暂不", color = textSecondaryLight) } },
    )
}

/**
 * Remembers, per key, that an explanation was shown and accepted, so it isn't shown again.
 */
object PermissionExplanationManager {
    private val shown = mutableSetOf<String>()

    fun hasShownExplanation(key: String): Boolean = synchronized(shown) { key in shown }

    fun markAsShown(key: String) {
        synchronized(shown) { shown.add(key) }
    }
}
