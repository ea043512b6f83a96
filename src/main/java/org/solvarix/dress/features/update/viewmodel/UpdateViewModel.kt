/*
 * Decides whether to ask the server for the latest version. When the server reports a higher
 * versionCode than the installed one, it publishes an UpdateInfo and raises showUpdateDialog for
 * the Compose UI. checkForUpdate is gated by the isChecking flag, the login state and a last-check
 * timestamp kept in AppPreferences. The request runs in viewModelScope, and both outcomes clear
 * isChecking. openAppStore passes whatever updateInfo currently holds, which stays null until a
 * newer version has been found.
 */
package org.solvarix.dress.features.update.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.data.api.AppVersionProvider
import org.solvarix.dress.features.common.data.api.createAppVersionProvider
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.home.repositories.PageRepository
import org.solvarix.dress.features.update.UpdateManager
import org.solvarix.dress.features.update.createUpdateManager
import org.solvarix.dress.features.update.model.UpdateInfo
import org.solvarix.dress.preferences.AppPreferences

/**
 * 更新ViewModel
 * 负责检查应用更新
 *
 * 对话框显示控制说明：
 * 1. 检查条件：
 *    - 用户必须已登录（通过 AppState 检查）
 *    - 距离上次检查必须超过3天
 * 2. 对话框显示条件：
 *    - 登录后，只要检测到有新版本，就提醒用户
 *    - 同时满足以下条件才显示：
 *      1. 服务器返回版本号 > 本地版本号
 *      2. showUpdateDialog = true
 * 3. 防重复检查：
 *    - 如果正在检查中，直接返回，避免并发请求
 * 4. 检查时间记录：
 *    - 每次收到服务器响应后（无论成功还是失败），都会记录检查时间
 *
 */
class UpdateViewModel(
    private val pageRepository: PageRepository,
    private val appPreferences: AppPreferences,
    navigator: AppNavigator,
    appState: AppState,
) : BaseViewModel(navigator, appState) {
    private val appVersionProvider: AppVersionProvider = createAppVersionProvider()

    private val updateManager: UpdateManager = createUpdateManager()

    var updateInfo by mutableStateOf<UpdateInfo?>(null)
        private set

    var showUpdateDialog by mutableStateOf(false)
        private set

    var isChecking by mutableStateOf(false)
        private set

    var errorMessage by mutableStateOf<String?>(null)
        private set

    companion object {
        /**
         * Stores the epoch-millisecond time at which the last server response was collected.
         */
        private const val KEY_LAST_UPDATE_CHECK_TIME = "last_update_check_time"
        // 每3天检查一次更新
        private const val UPDATE_CHECK_INTERVAL_MS = 3 * 24 * 60 * 60 * 1000L
    }

    /**
     * 检查应用更新
     * 每3天检查一次更新
     */
    fun checkForUpdate() {
        // Drops a call while a request is in flight, so repeated recompositions or logins cannot
        // start a second request.
        if (isChecking) return

        // 检查用户是否已登录
        if (!appState.isLoggedIn().value) {
            println("用户未登录，跳过更新检查")
            return
        }

        // 检查距离上次检查是否已经超过3天
        val now = Clock.System.now().toEpochMilliseconds()
        val lastCheckTime = appPreferences.getLong(KEY_LAST_UPDATE_CHECK_TIME, 0L)
        val timeSinceLastCheck = now - lastCheckTime

        // A stored 0 means no check has happened yet, so the first call always proceeds. For
        // example, a check 2 days ago gives 172,800,000 ms, which is below 259,200,000, so the
        // call returns here.
        if (lastCheckTime > 0 && timeSinceLastCheck < UPDATE_CHECK_INTERVAL_MS) {
            // Integer division floors the remaining time, so 1.5 days left prints 1.
            println("距离上次检查更新不足3天，跳过检查。剩余时间: ${(UPDATE_CHECK_INTERVAL_MS - timeSinceLastCheck) / (1000 * 60 * 60 * 24)} 天")
            return
        }

        // Set before launching so that a call arriving during the request returns at the guard
        // above.
        isChecking = true
        errorMessage = null

        viewModelScope.launch {
            pageRepository.getAppConfig()
                .catch { exception ->
                    errorMessage = "检查更新失败: ${exception.message}"
                    // Upstream exceptions from getAppConfig land here without storing a check
                    // time, so the next call can retry at once.
                    isChecking = false
                }
                .collect { response ->
                    isChecking = false

                    // 无论成功还是失败，都记录检查时间
                    appPreferences.putLong(KEY_LAST_UPDATE_CHECK_TIME, Clock.System.now().toEpochMilliseconds())

                    // The time was already stored above for every collected response, so a non-200
                    // reply also postpones the next check by three days.
                    if (response.code == 200 && response.data != null) {
                        val appConfig = response.data!!
                        val serverVersionCode = appConfig.versionCode
                        val currentVersionCode = appVersionProvider.getVersionCode()

                        // 如果服务器返回的versionCode比本地大，说明有新版本
                        if (serverVersionCode > currentVersionCode) {
                            // 版本号格式化：versionCode / 10000 获取主版本号，(versionCode % 10000) / 100 获取次版本号，versionCode % 100 获取修订版本号
                            // 例如：int versionCode = 12045;
                            // 主版本号 = 12045 / 10000 = 1
                            // 次版本号 = (12045 % 10000) / 100 = 2045 / 100 = 20
                            // 修订版本号 = 12045 % 100 = 45
                            // 最终版本号：1.20.45

                            // 获取版本显示：根据 versionCode 格式化
                            val versionName = formatVersionCode(serverVersionCode)

                            // Only versionName is derived from the server value; the description
                            // is fixed and isForceUpdate is false.
                            updateInfo = UpdateInfo(
                                versionName = versionName,
                                versionCode = serverVersionCode,
                                updateDescription = "发现新版本，请及时更新以获得更好的体验。",
                                isForceUpdate = false,
                                null,
                                null
                            )
                            showUpdateDialog = true
                        }
                    } else {
                        // Any non-200 code or missing data ends here with no dialog; a null msg
                        // falls back to the fixed text.
                        errorMessage = response.msg ?: "暂无新版本"
                    }
                }
        }
    }

    /**
     * 根据 versionCode 格式化版本号
     * versionCode 是一个整数：例如 10023 表示 1.0.23
     */
    private fun formatVersionCode(versionCode: Int): String {
        // 20305 gives 2, 3 and 5, which yields "2.3.5". Minor and patch each get two digits, so
        // values above 99 cannot be represented.
        val major = versionCode / 10000
        val minor = (versionCode % 10000) / 100
        val patch = versionCode % 100
        return "$major.$minor.$patch"
    }

    /**
     * 跳转到应用商店
     */
    fun openAppStore() {
        updateManager.openAppStore(updateInfo)
    }

    /**
     * 关闭更新对话框
     */
    fun dismissUpdateDialog() {
        // Only hides the dialog; updateInfo is kept. The dialog shows again only when a later
        // check finds a newer version and sets the flag.
        showUpdateDialog = false
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        errorMessage = null
    }

}
