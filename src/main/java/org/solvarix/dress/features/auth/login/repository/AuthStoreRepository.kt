package org.solvarix.dress.features.auth.login.repository

import org.solvarix.dress.features.model.Auth

class AuthStoreRepository(
    private val authStoreDataSource: AuthStoreDataSource
) {
    fun saveAuth(auth: Auth) = authStoreDataSource.saveAuth(auth)

    /**
     * The stored token while it is valid; an expired one counts as none.
     */
    fun getValidAuth(): Auth? = authStoreDataSource.getAuth()?.takeUnless { it.isExpired() }

    fun clearAuth() = authStoreDataSource.clearAuth()
}
