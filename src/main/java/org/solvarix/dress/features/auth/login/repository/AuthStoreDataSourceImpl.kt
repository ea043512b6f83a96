package org.solvarix.dress.features.auth.login.repository

import com.ctrip.flight.mmkv.defaultMMKV
import kotlinx.serialization.json.Json
import org.solvarix.dress.features.model.Auth

/**
 * Keeps the token as JSON in MMKV, which MainApplication initialises.
 */
class AuthStoreDataSourceImpl : AuthStoreDataSource {
    private val mmkv by lazy { defaultMMKV() }

    override fun saveAuth(auth: Auth) {
        mmkv[KEY_AUTH] = Json.encodeToString(Auth.serializer(), auth)
    }

    override fun getAuth(): Auth? =
        mmkv.takeString(KEY_AUTH).takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(Auth.serializer(), it) }

    override fun clearAuth() {
        mmkv.removeValueForKey(KEY_AUTH)
    }

    private companion object {
        const val KEY_AUTH = "auth"
    }
}
