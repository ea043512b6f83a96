/*
 * Composes an empty AppTheme block, so the preview renders nothing yet.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.designSystem.theme.AppTheme

@Composable
fun HomeScreenSimplePreview(
) {
    AppTheme {
    }
}
