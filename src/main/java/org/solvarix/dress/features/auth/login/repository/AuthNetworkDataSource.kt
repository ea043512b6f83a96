package org.solvarix.dress.features.auth.login.repository

import kotlinx.serialization.Serializable
import org.solvarix.dress.features.model.Auth
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * 短信验证码登录接口
 */
interface AuthNetworkDataSource {
    suspend fun sendSmsCode(phoneNumber: String): NetworkResponse<Boolean>
    suspend fun smsLogin(phoneNumber: String, smsCode: String): NetworkResponse<Auth>
    suspend fun logout(): NetworkResponse<Boolean>
}

@Serializable
data class SmsCodeRequest(val phonenumber: String)

@Serializable
data class SmsLoginRequest(val phonenumber: String, val smsCode: String)
