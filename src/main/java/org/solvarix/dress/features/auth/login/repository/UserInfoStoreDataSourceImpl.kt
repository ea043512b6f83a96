package org.solvarix.dress.features.auth.login.repository

import com.ctrip.flight.mmkv.defaultMMKV
import kotlinx.serialization.json.Json
import org.solvarix.dress.features.profile.data.User

/**
 * Keeps the last user info as JSON in MMKV, so the Me page shows it before the network answers.
 */
class UserInfoStoreDataSourceImpl : UserInfoStoreDataSource {
    private val mmkv by lazy { defaultMMKV() }

    override fun saveUserInfo(user: User) {
        mmkv[KEY_USER_INFO] = Json.encodeToString(User.serializer(), user)
    }

    override fun getUserInfo(): User? =
        mmkv.takeString(KEY_USER_INFO).takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(User.serializer(), it) }

    override fun clearUserInfo() {
        mmkv.removeValueForKey(KEY_USER_INFO)
    }

    private companion object {
        const val KEY_USER_INFO = "user_info"
    }
}
