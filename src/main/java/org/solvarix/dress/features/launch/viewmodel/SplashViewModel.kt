/*
 * Decides where the app goes after the splash screen. checkGuideStatusAndNavigate reads a stored
 * boolean flag and routes to the guide page when that flag is unset or false, and to the tabs
 * screen otherwise. Both paths go through the base class's toPageAndCloseCurrent, passing the
 * splash route as popTo. toMainPage is public, so it can also be called directly.
 */
package org.solvarix.dress.features.launch.viewmodel

import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.preferences.AppPreferences

/**
 * 启动页面的ViewModel
 */
internal class SplashViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val appPreferences: AppPreferences
) : BaseViewModel(navigator, appState) {
    
    companion object {
        // 存储键
        private const val KEY_GUIDE_SHOWN = "guide_shown"
    }
    
    /**
     * 检查引导页是否已显示过，并跳转到相应页面
     */
    fun checkGuideStatusAndNavigate() {
        if (isGuideShown()) {
            toMainPage()
        } else {
            toGuidePage()
        }
    }
    
    /**
     * 检查引导页是否已显示过
     */
    private fun isGuideShown(): Boolean {
        // A missing key reads as false, so a fresh install goes to the guide.
        return appPreferences.getBoolean(KEY_GUIDE_SHOWN, false)
    }
    

    /**
     * 跳转到引导页面
     */
    private fun toGuidePage() {
        toPageAndCloseCurrent(
            route = "launch/guide",
            popTo = "launch/splash"
        )
    }
    
    /**
     * 跳转到主页面
     */
    fun toMainPage() {
        toPageAndCloseCurrent(
            route = Screen.Tabs.route,
            popTo = "launch/splash"
        )
    }
}
