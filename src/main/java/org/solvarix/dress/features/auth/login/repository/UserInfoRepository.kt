package org.solvarix.dress.features.auth.login.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.profile.data.User

class UserInfoRepository(
    private val userInfoNetworkDataSource: UserInfoNetworkDataSource
) {
    fun refreshUserInfo(): Flow<NetworkResponse<User>> = flow {
        emit(userInfoNetworkDataSource.getUserInfo())
    }.flowOn(Dispatchers.IO)

    fun updateUserBasicInfo(user: User): Flow<NetworkResponse<Boolean>> = flow {
        emit(userInfoNetworkDataSource.updateUserBasicInfo(user))
    }.flowOn(Dispatchers.IO)
}
