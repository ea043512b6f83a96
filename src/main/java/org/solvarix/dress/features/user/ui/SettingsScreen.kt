/*
 * Renders the settings page: links to the guide, user agreement and privacy policy, plus a logout
 * button shown only while logged in. Back, the links and logout are all handled by
 * SettingsViewModel.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.components.list.AppListItem
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalLarge
import org.solvarix.dress.features.user.viewmodel.SettingsViewModel

@Composable
fun SettingsRoute(
    viewModel: SettingsViewModel = koinViewModel(),
) {
    // Collected from the view model's flow, so the logout button appears or disappears as the
    // login state changes.
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    AppScaffold(title = "设置", onBack = { viewModel.navigateBack() }) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = spaceHorizontalLarge)) {
            Card {
                AppListItem(headlineText = "功能介绍", onClick = viewModel::toGuidePage)
                AppListItem(headlineText = "用户协议", onClick = viewModel::toUserAgreementPage)
                AppListItem(headlineText = "隐私政策", onClick = viewModel::toPrivacyPolicyPage)
            }
            SpacerVerticalMedium()
            // Logout ends with the view model navigating back, so the page is left instead of
            // being redrawn without the button.
            if (isLoggedIn) {
                AppButton(text = "退出登录", onClick = viewModel::logout)
            }
        }
    }
}
