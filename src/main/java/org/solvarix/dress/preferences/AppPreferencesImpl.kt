/*
 * Backs AppPreferences with a single multiplatform Settings instance, and each method passes
 * straight through to the matching Settings call.
 */
package org.solvarix.dress.preferences

import com.russhwolf.settings.Settings

class AppPreferencesImpl(factory: MultiplatformSettingsFactory) : AppPreferences {
    /**
     * Created once when the object is built; every later read and write uses this instance.
     */
    private val settings: Settings = factory.create()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = settings.getBoolean(key, defaultValue)
    override fun getString(key: String, defaultValue: String): String = settings.getString(key, defaultValue)
    /**
     * An absent key reaches the caller as null instead of a default.
     */
    override fun getStringOrNull(key: String): String? = settings.getStringOrNull(key)
    override fun getLong(key: String, defaultValue: Long): Long = settings.getLong(key, defaultValue)
    override fun putBoolean(key: String, value: Boolean) = settings.putBoolean(key, value)
    override fun putString(key: String, value: String) = settings.putString(key, value)
    override fun putLong(key: String, value: Long) = settings.putLong(key, value)
    override fun remove(key: String) = settings.remove(key)
}
