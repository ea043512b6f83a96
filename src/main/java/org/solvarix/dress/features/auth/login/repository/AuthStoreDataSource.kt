package org.solvarix.dress.features.auth.login.repository

import org.solvarix.dress.features.model.Auth

/**
 * 登录令牌本地存储
 */
interface AuthStoreDataSource {
    fun saveAuth(auth: Auth)
    fun getAuth(): Auth?
    fun clearAuth()
}
