package org.solvarix.dress.features.auth.login.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.AuthRepository
import org.solvarix.dress.features.login.ui.LoginViewModel

/**
 * 短信登录页：与登录弹窗同一套表单，登录成功后返回上一页
 */
class SmsLoginViewModel(
    private val navigator: AppNavigator,
    private val appState: AppState,
    authRepository: AuthRepository,
) : LoginViewModel(authRepository) {

    fun onLoginSuccess() {
        appState.updateIsLoggedIn(true)
        navigateBack()
    }

    fun navigateBack() {
        viewModelScope.launch { navigator.navigateBack() }
    }

    fun toPage(route: String) {
        viewModelScope.launch { navigator.navigateTo(route) }
    }
}
