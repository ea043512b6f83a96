/*
 * Draws the chat settings page. It shows a summary of the active provider with a link to the
 * provider list, the model parameters, language, theme and font size, and sound effects. Each
 * section reads `SettingsViewModel`'s state and sends its changes back to the view model. Opening
 * the page asks the view model to load the active provider's models. Small selectors, a chip row
 * of languages and radio rows, are defined here as well.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.model.Language
import org.solvarix.dress.chatcat.model.ModelProvider
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel
import org.solvarix.dress.features.components.scaffold.AppScaffold

/**
 * 对话设置：模型服务商、模型参数、语言主题字体、音效
 */
@Composable
fun ChatSettingsScreen(
    viewModel: SettingsViewModel,
    languageManager: LanguageManager,
    onNavigateToModelProviders: () -> Unit,
    onBack: () -> Unit,
) {
    // The sections above get `uiState` as a `State` and read it themselves. The lower two sections
    // get `preferences` read here, so this screen recomposes when the preferences change.
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on the language, so the whole page is drawn again in a newly chosen one.
    val language = languageManager.currentLanguage.collectAsState().value
    // Keyed on the view model, so the model list loads once when the page first appears, not on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.loadAvailableModels() }
    AppScaffold(title = languageManager.getString("settings"), onBack = onBack) { padding ->
        key(language) { Column(
            modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
        ) {
            ModelProvidersContent(onNavigateToModelProviders, uiState, languageManager)
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
            ModelConfigControls(languageManager, viewModel, uiState)
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
            SettingsLanguageAndThemeContent(languageManager, uiState.value.preferences, viewModel)
            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
            SettingsSoundEffectsContent(languageManager, uiState.value.preferences, viewModel)
        } }
    }
}

@Composable
internal fun ActiveProviderSummary(languageManager: LanguageManager, activeProvider: ModelProvider) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(activeProvider.name, style = MaterialTheme.typography.titleMedium)
        // Shows `selectedModel` as is; when no model is picked yet, nothing follows the label.
        Text("${languageManager.getString("model")}: ${activeProvider.selectedModel}", style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
internal fun LanguageSelector(selected: Language, onSelect: (Language) -> Unit) {
    // The row scrolls sideways, so every chip stays reachable when the chips are wider than the
    // screen.
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
        // One chip per `Language` entry, in declaration order. Only the entry equal to `selected`
        // is marked.
        Language.entries.forEach { language ->
            FilterChip(selected = language == selected, onClick = { onSelect(language) }, label = { Text(language.displayName) })
        }
    }
}

/**
 * `ThemeOption` and `FontSizeOption` both delegate to `RadioRow`, so they look and behave the
 * same.
 */
@Composable
internal fun ThemeOption(label: String, isSelected: Boolean, onSelect: () -> Unit) = RadioRow(label, isSelected, onSelect)

@Composable
internal fun FontSizeOption(label: String, isSelected: Boolean, onSelect: () -> Unit) = RadioRow(label, isSelected, onSelect)

@Composable
private fun RadioRow(label: String, isSelected: Boolean, onSelect: () -> Unit) {
    // The whole row is the click target and has the radio-button role. A tap on the label selects
    // the row, and accessibility services announce it as a radio button.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = isSelected, onClick = onSelect, role = Role.RadioButton),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `onClick` is null so the button takes no clicks of its own; the row's `selectable`
        // handles them once.
        RadioButton(selected = isSelected, onClick = null)
        Text(label)
    }
}
