package org.solvarix.dress.preferences

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

/**
 * Makes key-value stores kept in the app's SharedPreferences, one file per [name].
 */
class MultiplatformSettingsFactory(private val context: Context) {
    /**
     * MODE_PRIVATE keeps the file to this app. The same name always opens the same preferences
     * file.
     */
    fun create(name: String = "app_preferences"): Settings =
        SharedPreferencesSettings(context.getSharedPreferences(name, Context.MODE_PRIVATE))
}
