/*
 * Wraps a back-arrow icon button whose click runs the callback given at construction.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.designSystem.theme.ArrowLeftIcon

internal class AddClothConfirmBackButtonContent(
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onBackClick,
            content = addClothConfirmBackIcon
        )
    }
}

/**
 * Declared at top level, so every invoke passes the same content lambda instance.
 */
internal val addClothConfirmBackIcon: @Composable () -> Unit = { ArrowLeftIcon() }
