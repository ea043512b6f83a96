/*
 * Draws the language, theme and font-size parts of the settings screen from a UserPreferences
 * snapshot, and sends each choice to the matching SettingsViewModel update method. This code keeps
 * no selection state. Each option's isSelected compares the current preference with a fixed
 * constant, so the marker moves only when the caller recomposes with updated preferences. Headings
 * and theme labels come from LanguageManager keys.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.model.FontSize
import org.solvarix.dress.chatcat.model.Theme
import org.solvarix.dress.chatcat.model.UserPreferences
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel

/**
 * Emits its rows straight into the caller's layout with no container of its own, so they stack
 * vertically only when the caller places this inside a Column or similar.
 */
@Composable
internal fun SettingsLanguageAndThemeContent(
    languageManager: LanguageManager,
    preferences: UserPreferences,
    viewModel: SettingsViewModel
) {
    // Language
    Text(
        languageManager.getString("settings_language"),
        style = MaterialTheme.typography.bodyLarge
    )
    // Takes the current language and a callback that forwards the picked value to updateLanguage,
    // both passed by position.
    LanguageSelector(
        preferences.language,
        { viewModel.updateLanguage(it) }
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Theme
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectableGroup on the enclosing Column marks these options as one choice set for
        // accessibility. Each option compares against a different constant, so at most one is
        // marked at a time.
        ThemeOption(
            label = languageManager.getString("settings_theme_light"),
            isSelected = preferences.theme == Theme.LIGHT,
            onSelect = { viewModel.updateTheme(Theme.LIGHT) }
        )
        ThemeOption(
            label = languageManager.getString("settings_theme_dark"),
            isSelected = preferences.theme == Theme.DARK,
            onSelect = { viewModel.updateTheme(Theme.DARK) }
        )
        ThemeOption(
            label = languageManager.getString("settings_theme_system"),
            isSelected = preferences.theme == Theme.SYSTEM,
            onSelect = { viewModel.updateTheme(Theme.SYSTEM) }
        )
    }

    Spacer(modifier = Modifier.height(16.dp))

    // Font Size
    Text(
        languageManager.getString("font_size"),
        style = MaterialTheme.typography.bodyLarge
    )
    // Uses the same selectableGroup pattern as the theme options, with one option for each
    // FontSize constant used here.
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Font-size labels are literal English strings rather than LanguageManager lookups, so
        // they do not change with the chosen language.
        FontSizeOption(
            label = "Small",
            isSelected = preferences.fontSize == FontSize.SMALL,
            onSelect = { viewModel.updateFontSize(FontSize.SMALL) }
        )
        FontSizeOption(
            label = "Medium",
            isSelected = preferences.fontSize == FontSize.MEDIUM,
            onSelect = { viewModel.updateFontSize(FontSize.MEDIUM) }
        )
        FontSizeOption(
            label = "Large",
            isSelected = preferences.fontSize == FontSize.LARGE,
            onSelect = { viewModel.updateFontSize(FontSize.LARGE) }
        )
        FontSizeOption(
            label = "Extra Large",
            isSelected = preferences.fontSize == FontSize.EXTRA_LARGE,
            onSelect = { viewModel.updateFontSize(FontSize.EXTRA_LARGE) }
        )
    }
}
