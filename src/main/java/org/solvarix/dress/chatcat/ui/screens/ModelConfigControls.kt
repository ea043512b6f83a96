/*
 * Shows the default model settings as a temperature slider, a max-tokens slider and a stream-mode
 * switch. Each control keeps local state seeded from uiState's preferences and keyed on that
 * preference value, so it redraws at once while being dragged and is reseeded whenever the view
 * model publishes a different value. Every change goes both to the local state and to the view
 * model.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.ui.components.SwitchSetting
import org.solvarix.dress.chatcat.viewmodel.SettingsUiState
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel

@Composable
internal fun ModelConfigControls(
    languageManager: LanguageManager,
    viewModel: SettingsViewModel,
    uiState: State<SettingsUiState>,
) {
    // Read once per composition; the slider callbacks below copy from this snapshot and change
    // only the one field each of them owns.
    val preferences = uiState.value.preferences
    // Temperature - use remember with key to sync with preferences
    val temperatureState =
        remember(preferences.defaultModelConfig.temperature) {
            mutableStateOf(preferences.defaultModelConfig.temperature)
        }

    Text(
        "${languageManager.getString("temperature")}: ${temperatureState.value}",
        style = MaterialTheme.typography.bodyMedium,
    )
    // With steps = 10 the 0..1 range is split into 11 equal intervals, so the thumb snaps to
    // multiples of about 0.0909 (0, 0.0909, 0.1818, ... 1).
    Slider(
        value = temperatureState.value.toFloat(),
        onValueChange = { value ->
            val newTemperature = value.toDouble()
            // Update local state immediately for UI responsiveness
            temperatureState.value = newTemperature
            viewModel.updateDefaultModelConfig(
                preferences.defaultModelConfig.copy(temperature = newTemperature),
            )
        },
        modifier = Modifier.fillMaxWidth(),
        valueRange = 0f..1f,
        steps = 10,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Max Tokens - use remember with key to sync with preferences
    val maxTokensState =
        remember(preferences.defaultModelConfig.maxTokens) {
            mutableStateOf(preferences.defaultModelConfig.maxTokens.toFloat())
        }

    Text(
        "${languageManager.getString("max_tokens")}: ${maxTokensState.value.toInt()}",
        style = MaterialTheme.typography.bodyMedium,
    )
    // With steps = 39 the range 100..4000 is split into 40 intervals of 97.5, so the stops are
    // 100, 197.5, 295 and so on; value.toInt() truncates, so the second stop is stored as 197.
    Slider(
        value = maxTokensState.value,
        onValueChange = { value ->
            maxTokensState.value = value
            viewModel.updateDefaultModelConfig(
                preferences.defaultModelConfig.copy(maxTokens = value.toInt()),
            )
        },
        modifier = Modifier.fillMaxWidth(),
        valueRange = 100f..4000f,
        steps = 39,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Stream Mode - use remember with key to sync with preferences
    val streamState =
        remember(preferences.defaultModelConfig.stream) {
            mutableStateOf(preferences.defaultModelConfig.stream)
        }

    // Stream mode is written through updateStreamMode rather than through a copied
    // defaultModelConfig, while the local state still flips immediately.
    SwitchSetting(
        title = languageManager.getString("stream_mode"),
        checked = streamState.value,
        onCheckedChange = { enabled ->
            streamState.value = enabled
            viewModel.updateStreamMode(enabled)
        },
    )
}
