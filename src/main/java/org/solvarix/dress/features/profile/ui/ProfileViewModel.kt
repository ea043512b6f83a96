/*
 * Exposes profile screen state by turning AppState's login flag and user flow into StateFlows that
 * stay shared while collected and for five seconds after the last collector leaves. It also reads
 * an optional avatar URL from the route arguments. On creation it asks AppState to reload the user
 * when a login exists but no user is held. Logout and navigation run as coroutines in
 * viewModelScope, with navigation going through the navigator from BaseViewModel.
 */
package org.solvarix.dress.features.profile.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.profile.data.User

/**
 * 个人资料页面的ViewModel
 * 封装AppState的用户登录信息，提供更简洁的接口
 */
class ProfileViewModel(
    navigator: AppNavigator,
    savedStateHandle: SavedStateHandle,
    appState: AppState
) : BaseViewModel(navigator, appState) {
    
    /**
     * 从路由参数获取头像URL，空字符串视为未提供
     */
    val routeAvatarUrl: String? = savedStateHandle.get<String>("avatar_url")?.takeIf { it.isNotEmpty() }
    
    /**
     * 是否已登录
     */
    val isLoggedIn: StateFlow<Boolean> = appState.isLoggedIn()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )
    
    /**
     * 用户信息
     */
    val userInfo: StateFlow<User?> = appState.getUserInfo()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )
    
    init {
        // 如果没有用户信息但有登录状态，尝试刷新用户信息
        viewModelScope.launch {
            // Reads AppState's own values: the flows above stay at their initial false and null
            // under WhileSubscribed until something collects them.
            if (appState.isLoggedIn().value && appState.getUserInfo().value == null) {
                // This check and refresh run once per ViewModel instance, at construction.
                appState.refreshUserInfo()
            }
        }
    }
    
    /**
     * 用户登出
     */
    fun logout() {
        viewModelScope.launch {
            // navigateBack runs only after appState.logout() returns, in the same coroutine.
            appState.logout()
            // 登出后返回上一页
            navigateBack()
        }
    }
    
    /**
     * 导航到用户基本信息页面
     */
    fun navigateToUserProfile() {
        viewModelScope.launch {
            // Any exception from navigateTo is caught and printed, so the launched coroutine ends
            // normally and the screen stays put.
            try {
                navigator.navigateTo(Screen.UserProfile.route)
            } catch (e: Exception) {
                // 处理导航错误
                println("导航到用户基本信息页面失败: ${e.message}")
            }
        }
    }
}
