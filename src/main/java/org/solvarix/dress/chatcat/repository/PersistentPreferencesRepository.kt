package org.solvarix.dress.chatcat.repository

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import org.solvarix.dress.chatcat.model.UserPreferences

/**
 * Keeps the settings as one JSON value in [settings], so they survive a restart; unreadable or
 * missing values give the defaults.
 */
@OptIn(ExperimentalSettingsApi::class)
class PersistentPreferencesRepository(private val settings: FlowSettings) : PreferencesRepository {
    private val json = Json { ignoreUnknownKeys = true }
    private val current = MutableStateFlow<UserPreferences?>(null)
    private val writeLock = Mutex()

    override fun getUserPreferences(): Flow<UserPreferences> = flow {
        // The store is read only while nothing is held yet. compareAndSet keeps a value set by
        // updateUserPreferences in the meantime from being replaced by the older stored one.
        if (current.value == null) {
            val saved = settings.getStringOrNull(KEY)
            current.compareAndSet(null, saved?.let { runCatching { json.decodeFromString<UserPreferences>(it) }.getOrNull() } ?: UserPreferences())
        }
        // Collectors then follow every later update. This flow never completes, so a caller that
        // needs one value takes first().
        emitAll(current.filterNotNull())
    }

    override suspend fun getUserPreferencesSync(): UserPreferences = getUserPreferences().first()

    /** Writes go one after another, so the store ends with the last change. */
    override suspend fun updateUserPreferences(preferences: UserPreferences) = writeLock.withLock {
        // The in-memory value changes before the write, so collectors see the change while the
        // store is still being written.
        current.value = preferences
        settings.putString(KEY, json.encodeToString(UserPreferences.serializer(), preferences))
    }

    private companion object {
        const val KEY = "user_preferences"
    }
}
