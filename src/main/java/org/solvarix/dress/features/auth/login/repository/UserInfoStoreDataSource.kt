package org.solvarix.dress.features.auth.login.repository

import org.solvarix.dress.features.profile.data.User

/**
 * 用户信息本地缓存
 */
interface UserInfoStoreDataSource {
    fun saveUserInfo(user: User)
    fun getUserInfo(): User?
    fun clearUserInfo()
}
