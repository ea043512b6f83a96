/*
 * Renders the localized label for the manage-model-providers button, looked up by key through
 * LanguageManager, as content inside a row.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.solvarix.dress.chatcat.i18n.LanguageManager

@Composable
internal fun RowScope.ManageProvidersButtonLabel(languageManager: LanguageManager) {
    Text(languageManager.getString("manage_model_providers"))
}
