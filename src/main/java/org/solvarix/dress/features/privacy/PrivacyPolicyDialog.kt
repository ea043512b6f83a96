/*
 * Shows a dialog that can be left only through its buttons or its link, reporting agreement,
 * refusal or a request to read the full policy to the caller.
 */
package org.solvarix.dress.features.privacy

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import org.jetbrains.compose.resources.stringResource
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextType
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.privacy_policy

/**
 * 首次启动的隐私政策确认：同意后继续，不同意退出；[onDismiss] 查看完整政策
 */
@Composable
fun PrivacyPolicyDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back presses and outside taps are turned off and onDismissRequest does nothing, so whether
    // the dialog closes is left to the callbacks.
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        title = { Text("隐私政策") },
        text = {
            Column {
                AppText(text = "欢迎使用！我们会依据隐私政策收集和使用必要的信息，以提供衣橱管理、穿搭与AI服务。请在使用前仔细阅读并同意。")
                // The link text joins a fixed prefix with the localized policy title; tapping it
                // calls onDismiss.
                AppText(text = "查看完整" + stringResource(Res.string.privacy_policy), type = TextType.LINK, onClick = onDismiss)
            }
        },
        confirmButton = { TextButton(onClick = onAccept) { Text("同意") } },
        dismissButton = { TextButton(onClick = onDecline) { Text("不同意") } },
    )
}
