package org.solvarix.dress.features.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreRepository
import org.solvarix.dress.features.profile.data.User

/**
 * 应用全局状态：登录状态与当前用户
 *
 * Logged in means a stored token that hasn't expired, so a login survives a restart of the app.
 */
class AppState(
    private val authRepository: AuthStoreRepository,
    private val userInfoStoreRepository: UserInfoStoreRepository,
    private val userInfoRepository: UserInfoRepository,
    private val externalScope: CoroutineScope,
) {
    /**
     * Read at construction so both flows hold a value before initialize runs. The stored user is
     * used only with a valid login.
     */
    private val _isLoggedIn = MutableStateFlow(authRepository.getValidAuth() != null)
    private val _userInfo = MutableStateFlow(if (_isLoggedIn.value) userInfoStoreRepository.getUserInfo() else null)
    val userInfo: StateFlow<User?> = _userInfo.asStateFlow()

    /**
     * Reads the stored login and user; with a valid login the user is fetched again.
     */
    fun initialize() {
        // Re-reads the store. The user is fetched on externalScope, so the fetch isn't tied to the
        // caller's scope.
        val loggedIn = authRepository.getValidAuth() != null
        _isLoggedIn.value = loggedIn
        _userInfo.value = if (loggedIn) userInfoStoreRepository.getUserInfo() else null
        if (loggedIn) externalScope.launch { refreshUserInfo() }
    }

    fun isLoggedIn(): StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    @JvmName("userInfoFlow")
    fun getUserInfo(): StateFlow<User?> = userInfo

    fun updateIsLoggedIn(isLoggedIn: Boolean) {
        _isLoggedIn.value = isLoggedIn
        // Passing false clears the stored token and user as well.
        if (isLoggedIn) externalScope.launch { refreshUserInfo() } else onLogout()
    }

    /**
     * Fetches the current user and keeps it; a failure leaves the last one in place.
     */
    suspend fun refreshUserInfo() {
        runCatching { userInfoRepository.refreshUserInfo().first() }
            .onSuccess { response ->
                val user = response.data
                // Both a succeeded response and a user are needed; otherwise the kept user stays.
                if (response.isSucceeded() && user != null) {
                    userInfoStoreRepository.saveUserInfo(user)
                    _userInfo.value = user
                }
            }
            .onFailure { println("获取用户信息失败: ${it.message}") }
    }

    /**
     * Forgets the token and the user.
     */
    fun onLogout() {
        // The store is cleared before the flows change, so anything reacting to the logout finds
        // no stored token or user.
        authRepository.clearAuth()
        userInfoStoreRepository.clearUserInfo()
        _userInfo.value = null
        _isLoggedIn.value = false
    }

    suspend fun logout() {
        onLogout()
    }
}
