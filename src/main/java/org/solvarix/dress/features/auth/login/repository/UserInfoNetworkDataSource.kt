package org.solvarix.dress.features.auth.login.repository

import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.profile.data.User

/**
 * 用户信息接口
 */
interface UserInfoNetworkDataSource {
    suspend fun getUserInfo(): NetworkResponse<User>
    suspend fun updateUserBasicInfo(user: User): NetworkResponse<Boolean>
}
