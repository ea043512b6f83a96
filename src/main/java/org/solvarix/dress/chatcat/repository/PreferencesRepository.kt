/*
 * Contract for the chat's settings: a flow for observers, a one-shot suspend read, and a suspend
 * write.
 */
package org.solvarix.dress.chatcat.repository

import kotlinx.coroutines.flow.Flow
import org.solvarix.dress.chatcat.model.UserPreferences

/** Reads and writes the chat's settings. */
interface PreferencesRepository {
    fun getUserPreferences(): Flow<UserPreferences>
    suspend fun getUserPreferencesSync(): UserPreferences
    suspend fun updateUserPreferences(preferences: UserPreferences)
}
