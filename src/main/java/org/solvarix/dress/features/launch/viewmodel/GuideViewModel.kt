/*
 * Supplies the guide pages and ends the guide. It records in AppPreferences that the guide was
 * shown. Then, if the guide was opened from settings, it goes back; otherwise it opens the tabs
 * and closes the guide.
 */
package org.solvarix.dress.features.launch.viewmodel

import androidx.lifecycle.SavedStateHandle
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.launch.model.GuidePageProvider
import org.solvarix.dress.features.launch.navigation.GuideRoutes
import org.solvarix.dress.preferences.AppPreferences

/**
 * 引导页：看完或跳过后记下已显示，下次启动直接进入主页；从设置页打开时返回设置页
 */
class GuideViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val appPreferences: AppPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(navigator, appState) {

    val pages = GuidePageProvider.getGuidePages()

    /**
     * Read once, at creation, and false when the route carries no such argument.
     */
    private val fromSettings: Boolean = savedStateHandle.get<Boolean>(GuideRoutes.FROM_SETTINGS_ARG) ?: false

    fun finishGuide() {
        // Written before either branch, so a replay from settings also marks the guide as shown.
        appPreferences.putBoolean(KEY_GUIDE_SHOWN, true)
        if (fromSettings) {
            navigateBack()
        } else {
            toPageAndCloseCurrent(route = Screen.Tabs.route, popTo = GuideRoutes.GUIDE_PATTERN)
        }
    }

    private companion object {
        // 与启动页读取的键相同
        const val KEY_GUIDE_SHOWN = "guide_shown"
    }
}
