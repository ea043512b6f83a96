package org.solvarix.dress.features.update.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.viewmodel.koinViewModel
import org.koin.mp.KoinPlatform
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.data.api.createAppVersionProvider
import org.solvarix.dress.features.update.viewmodel.UpdateViewModel

/**
 * 更新检查器组件
 * 当检测到新版本时显示更新对话框。
 * 登录状态由本组件内观察，变为登录后才触发检查。
 * 更新检查间隔 3 天
 */
@Composable
fun UpdateChecker() {
    val updateViewModel: UpdateViewModel = koinViewModel()
    // Collected as state so that a change in login status recomposes and restarts the effect
    // below.
    val isLoggedIn by KoinPlatform.getKoin().get<AppState>().isLoggedIn().collectAsState()

    // 根据登录状态触发检查：登录后执行一次（checkForUpdate 内部会再判断是否 3 天以内已检查过）
    LaunchedEffect(isLoggedIn) {
        // Runs again each time isLoggedIn changes, and only a change to true starts a check.
        // checkForUpdate still applies its own login and 3-day guards.
        if (isLoggedIn) updateViewModel.checkForUpdate()
    }

    // 显示更新对话框
    updateViewModel.updateInfo?.let { updateInfo ->
        if (updateViewModel.showUpdateDialog) {
            // The update is forced when the flag is set or the installed version is below
            // minVersionCode. The dialog then gets no onDismiss, and outside dismiss requests do
            // nothing.
            val isForceUpdate = updateInfo.isForceUpdate || (updateInfo.minVersionCode != null && updateInfo.minVersionCode > createAppVersionProvider().getVersionCode())

            UpdateDialog(
                updateInfo = updateInfo,
                onUpdateClick = {
                    updateViewModel.openAppStore()
                },
                onDismiss = if (isForceUpdate) null else {
                    { updateViewModel.dismissUpdateDialog() }
                },
                onDismissRequest = if (isForceUpdate) {
                    { /* 强制更新时不允许取消 */ }
                } else {
                    { updateViewModel.dismissUpdateDialog() }
                }
            )
        }
    }
}
