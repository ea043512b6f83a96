package org.solvarix.dress.features.auth.login.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.auth.login.ui.SmsLoginRoute

/**
 * 短信登录页导航配置
 */
fun NavGraphBuilder.smsLoginScreen() {
    composable("auth/sms_login") {
        SmsLoginRoute()
    }
}
