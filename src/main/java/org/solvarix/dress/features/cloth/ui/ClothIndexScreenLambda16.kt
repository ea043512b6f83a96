package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.Composer

/**
 * Holds every argument of ClothIndexScreenContent so the call can be replayed later with the same
 * state, callbacks and dirty masks.
 */
class ClothIndexScreenLambda16(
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
    val dirty: Int,
    val dirty1: Int,
    val dirty2: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards the stored values unchanged. Only the composer and the changed mask come from the
     * caller.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ClothIndexScreenContent(
            state,
            onViewAllClick,
            onClothItemClick,
            onTypeSelect,
            onBackClick,
            onFilterClick,
            onSearchClick,
            onSortSelect,
            onAddClick,
            onRefresh,
            onSearchClose,
            onStyleSelect,
            onColorSelect,
            onClearFilters,
            dirty,
            dirty1,
            dirty2,
            composer,
            changed
        )
    }
}
