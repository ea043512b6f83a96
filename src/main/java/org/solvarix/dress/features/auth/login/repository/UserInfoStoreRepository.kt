package org.solvarix.dress.features.auth.login.repository

import org.solvarix.dress.features.profile.data.User

class UserInfoStoreRepository(
    private val userInfoStoreDataSource: UserInfoStoreDataSource
) {
    fun saveUserInfo(user: User) = userInfoStoreDataSource.saveUserInfo(user)

    fun getUserInfo(): User? = userInfoStoreDataSource.getUserInfo()

    fun clearUserInfo() = userInfoStoreDataSource.clearUserInfo()
}
