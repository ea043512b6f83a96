package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.Composable

/**
 * Holds every argument of the index screen's content so the call can be replayed later with the
 * same state and callbacks; the screen has no type, sort, style, colour or search-close controls,
 * so those callbacks are held but not called.
 */
class ClothIndexScreenLambda(
    val state: ClothIndexUiState,
    val onViewAllClick: (String) -> Unit,
    val onClothItemClick: (ClothItem) -> Unit,
    val onTypeSelect: (String) -> Unit,
    val onBackClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onSearchClick: () -> Unit,
    val onSortSelect: (String) -> Unit,
    val onAddClick: () -> Unit,
    val onRefresh: () -> Unit,
    val onSearchClose: () -> Unit,
    val onStyleSelect: (String) -> Unit,
    val onColorSelect: (String) -> Unit,
    val onClearFilters: () -> Unit,
) {
    /**
     * Forwards the stored values unchanged.
     */
    @Composable
    operator fun invoke() {
        // ClothIndexScreen reports the filter sheet as a show flag. Only opening it (true) reaches
        // onFilterClick; hiding it calls nothing, so onFilterClick never sees a close.
        ClothIndexScreen(
            uiState = state,
            onClothItemClick = onClothItemClick,
            onViewAllClick = onViewAllClick,
            onSearchClick = onSearchClick,
            onAddClick = onAddClick,
            onRefresh = onRefresh,
            onShowFilterBottomSheet = { show -> if (show) onFilterClick() },
        )
    }
}
