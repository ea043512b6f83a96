/*
 * Shows an IconButton with no content that calls onBackClick when tapped.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class ClothDetailBackButton(
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onBackClick) {
        }
    }
}
