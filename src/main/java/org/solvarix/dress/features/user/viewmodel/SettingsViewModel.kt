/*
 * Navigation and logout actions for the settings page, with the login state exposed from AppState.
 */
package org.solvarix.dress.features.user.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel

/**
 * 设置：重新查看引导页、用户协议、隐私政策、退出登录
 */
class SettingsViewModel(
    navigator: AppNavigator,
    appState: AppState,
) : BaseViewModel(navigator, appState) {

    /**
     * Read once at construction from AppState; the settings page collects it as a flow.
     */
    val isLoggedIn = appState.isLoggedIn()

    fun toGuidePage() {
        toPage("launch/guide?from_settings=true")
    }

    fun toUserAgreementPage() {
        toPage("common/user_agreement")
    }

    fun toPrivacyPolicyPage() {
        toPage("common/privacy_policy")
    }

    fun logout() {
        // Runs in viewModelScope, so navigateBack happens only after logout returns.
        viewModelScope.launch {
            appState.logout()
            navigateBack()
        }
    }
}
