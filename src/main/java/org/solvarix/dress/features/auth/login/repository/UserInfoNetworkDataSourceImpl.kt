package org.solvarix.dress.features.auth.login.repository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.profile.data.User

class UserInfoNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : UserInfoNetworkDataSource {

    override suspend fun getUserInfo(): NetworkResponse<User> =
        httpClient.get("http://app-server.example/prod-api/app/user/info").body()

    /**
     * Only the fields set in [user] change; the others are sent as null and kept by the server.
     */
    override suspend fun updateUserBasicInfo(user: User): NetworkResponse<Boolean> =
        httpClient.post("http://app-server.example/prod-api/app/user/updateBaseInfo") {
            setBody(user)
        }.body()
}
