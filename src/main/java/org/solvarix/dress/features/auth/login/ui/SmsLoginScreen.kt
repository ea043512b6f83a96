package org.solvarix.dress.features.auth.login.ui

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.auth.AnimatedAuthPage
import org.solvarix.dress.features.login.ui.SmsLoginForm
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.sms_login

@Composable
fun SmsLoginRoute(
    viewModel: SmsLoginViewModel = koinViewModel(),
) {
    AnimatedAuthPage(
        title = stringResource(Res.string.sms_login),
        onBack = viewModel::navigateBack,
    ) {
        SmsLoginForm(
            viewModel = viewModel,
            onLoginSuccess = viewModel::onLoginSuccess,
            onUserAgreementClick = { viewModel.toPage("common/user_agreement") },
            onPrivacyPolicyClick = { viewModel.toPage("common/privacy_policy") },
        )
    }
}
