package org.solvarix.dress.features.auth.login.repository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import org.solvarix.dress.features.model.Auth
import org.solvarix.dress.features.model.response.NetworkResponse

class AuthNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : AuthNetworkDataSource {

    override suspend fun sendSmsCode(phoneNumber: String): NetworkResponse<Boolean> =
        httpClient.post("http://app-server.example/prod-api/app/auth/smsCode") {
            setBody(SmsCodeRequest(phoneNumber))
        }.body()

    override suspend fun smsLogin(phoneNumber: String, smsCode: String): NetworkResponse<Auth> =
        httpClient.post("http://app-server.example/prod-api/app/auth/smsLogin") {
            setBody(SmsLoginRequest(phoneNumber, smsCode))
        }.body()

    override suspend fun logout(): NetworkResponse<Boolean> =
        httpClient.post("http://app-server.example/prod-api/app/auth/logout").body()
}
