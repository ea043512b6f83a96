package org.solvarix.dress.features.outfit.ui

import androidx.compose.runtime.Composable

/**
 * Captures every argument of one content call so it can be replayed later as a composable.
 */
class OutfitDetailScreenContentLambda(
    val state: OutfitDetailUiState,
    val onOccasionClick: () -> Unit,
    val onSeasonClick: () -> Unit,
    val onAddPhoto: () -> Unit,
    val onDeletePhoto: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Forwards all captured values in their original order. Reordering would send callbacks
        // into the wrong parameters.
        OutfitDetailContent(state, onOccasionClick, onSeasonClick, onAddPhoto, onDeletePhoto)
    }
}
