package org.solvarix.dress.features.auth.login.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.solvarix.dress.features.model.Auth
import org.solvarix.dress.features.model.response.NetworkResponse

class AuthRepository(
    private val authNetworkDataSource: AuthNetworkDataSource
) {
    fun sendSmsCode(phoneNumber: String): Flow<NetworkResponse<Boolean>> = flow {
        emit(authNetworkDataSource.sendSmsCode(phoneNumber))
    }.flowOn(Dispatchers.IO)

    fun smsLogin(phoneNumber: String, smsCode: String): Flow<NetworkResponse<Auth>> = flow {
        emit(authNetworkDataSource.smsLogin(phoneNumber, smsCode))
    }.flowOn(Dispatchers.IO)

    fun logout(): Flow<NetworkResponse<Boolean>> = flow {
        emit(authNetworkDataSource.logout())
    }.flowOn(Dispatchers.IO)
}
