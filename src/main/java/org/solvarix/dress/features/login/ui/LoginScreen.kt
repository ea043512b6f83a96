/*
 * Draws the SMS login. LoginScreenModalBottomSheet places SmsLoginForm in a bottom modal, and the
 * caller owns the modal's visibility and dismissal. The form keeps no state of its own: it reads
 * LoginViewModel.uiState, passes each edit and tap back to the view model, and reports success
 * through onLoginSuccess once isLoginSuccess turns true.
 */
package org.solvarix.dress.features.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.zenletor.coolmall.feature.auth.component.UserAgreement
import org.jetbrains.compose.resources.stringResource
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.components.modal.BottomModal
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.designSystem.theme.colorDanger
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalXXLarge
import org.solvarix.dress.features.designSystem.theme.spaceVerticalMedium
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.get_verification_code
import quarito.composeapp.generated.resources.login
import quarito.composeapp.generated.resources.phone_code
import quarito.composeapp.generated.resources.phone_hint
import quarito.composeapp.generated.resources.sms_login
import quarito.composeapp.generated.resources.verification_code
import quarito.composeapp.generated.resources.welcome_login

/**
 * 登录底部弹窗：App() 在需要登录时显示
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreenModalBottomSheet(
    viewModel: LoginViewModel,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onLoginSuccess: () -> Unit,
) {
    // The caller supplies the view model, so the form's input lasts as long as that view model
    // does.
    BottomModal(visible = isVisible, onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(horizontal = spaceHorizontalXXLarge)) {
            AppText(text = stringResource(Res.string.sms_login), textSize = TextSize.TITLE_LARGE)
            SpacerVerticalMedium()
            SmsLoginForm(viewModel = viewModel, onLoginSuccess = onLoginSuccess)
        }
    }
}

/**
 * Phone number with the +86 prefix, the code with its send button and countdown, the error if
 * any, the login button and the agreement line.
 */
@Composable
fun SmsLoginForm(
    viewModel: LoginViewModel,
    onLoginSuccess: () -> Unit,
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on the flag, so it runs when the value changes and whenever the form enters
    // composition. While the flag stays true, each new entry calls onLoginSuccess again, until
    // resetState clears it.
    LaunchedEffect(state.isLoginSuccess) {
        if (state.isLoginSuccess) onLoginSuccess()
    }
    Column(verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)) {
        AppText(text = stringResource(Res.string.welcome_login), textType = TextType.SECONDARY)
        // updatePhone keeps only digits, at most 11, so a paste of 138-0013-8000 becomes
        // 13800138000. The prefix is display only and never enters the state.
        OutlinedTextField(
            value = state.phone,
            onValueChange = viewModel::updatePhone,
            modifier = Modifier.fillMaxWidth(),
            prefix = { Text(stringResource(Res.string.phone_code) + " ") },
            placeholder = { Text(stringResource(Res.string.phone_hint)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field all the width the send button leaves. updateCode keeps at
            // most six digits.
            OutlinedTextField(
                value = state.code,
                onValueChange = viewModel::updateCode,
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(Res.string.verification_code)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            // Disabled while counting down or sending. sendCode checks the same conditions and
            // returns early.
            TextButton(
                onClick = viewModel::sendCode,
                enabled = state.countdown == 0 && !state.isSendingCode,
            ) {
                // During the countdown, shows the seconds left, for example 59s.
                Text(if (state.countdown > 0) "${state.countdown}s" else stringResource(Res.string.get_verification_code))
            }
        }
        // Shown only while error is set. The view model clears it on any edit to phone or code.
        state.error?.let { AppText(text = it, color = colorDanger) }
        // login ignores taps while a login is in flight, and isLoading shows that state.
        AppButton(
            text = stringResource(Res.string.login),
            onClick = viewModel::login,
            isLoading = state.isLoggingIn,
        )
        // The agreement callbacks default to doing nothing.
        UserAgreement(
            onUserAgreementClick = onUserAgreementClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
        )
    }
}
