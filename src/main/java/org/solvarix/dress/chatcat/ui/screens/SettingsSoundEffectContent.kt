/*
 * Shows a single sound-effects switch whose checked state is read from
 * preferences.enableSoundEffects, and passes each toggled boolean on to
 * SettingsViewModel.updateSoundEffectsEnabled, using the same state-in, callback-out pattern as
 * the other settings sections.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.runtime.Composable

import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.model.UserPreferences
import org.solvarix.dress.chatcat.ui.components.SwitchSetting
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel

/**
 * Composable for the "Sound Effects" section in Settings.
 */
@Composable
internal fun SettingsSoundEffectsContent(
    languageManager: LanguageManager,
    preferences: UserPreferences,
    viewModel: SettingsViewModel
) {
    SwitchSetting(
        title = languageManager.getString("sound_effects"),
        checked = preferences.enableSoundEffects,
        onCheckedChange = { viewModel.updateSoundEffectsEnabled(it) }
    )
}
