/*
 * Builds the chat's key-value stores by name through the MultiplatformSettingsFactory registered
 * in Koin. createSettings casts the result to ObservableSettings, which is what toFlowSettings
 * needs in order to wrap it as a FlowSettings.
 */
package org.solvarix.dress.chatcat.repository

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import org.koin.mp.KoinPlatform
import org.solvarix.dress.preferences.MultiplatformSettingsFactory

/** Opens the named key-value stores of the chat, in the app's SharedPreferences. */
@OptIn(ExperimentalSettingsApi::class)
object SettingsFactory {
    fun createFlowSettings(name: String): FlowSettings = createSettings(name).toFlowSettings()

    fun createSettings(name: String): ObservableSettings =
        KoinPlatform.getKoin().get<MultiplatformSettingsFactory>().create(name) as ObservableSettings
}
