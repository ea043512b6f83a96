/*
 * Shows a tinted card summarizing the active model provider taken from uiState, then a full-width
 * button that calls the supplied navigation callback to open provider management.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.chatcat.i18n.LanguageManager
import org.solvarix.dress.chatcat.viewmodel.SettingsUiState

@Composable
internal fun ModelProvidersContent(
    onNavigateToModelProviders: () -> Unit,
    uiState: State<SettingsUiState>,
    languageManager: LanguageManager,
) {
    // Read from the state on each recomposition, so the card follows changes to the active
    // provider.
    val activeProvider = uiState.value.activeProvider
    
    // Current active model provider info
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            ),
    ) {
        // The summary is drawn inside the card, whose surfaceVariant background is set to half
        // alpha.
        ActiveProviderSummary(languageManager, activeProvider)
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Button to navigate to model providers page
    Button(
        onClick = onNavigateToModelProviders,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The click handler is the caller's onNavigateToModelProviders; this composable supplies
        // only the label.
        ManageProvidersButtonLabel(languageManager)
    }
}
