/*
 * Passes every parameter, including modifier, straight through to ClothSelectionSection, so
 * callers get the same cloth-selection UI under this name.
 */
package org.solvarix.dress.features.outfit.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothItem

// Calls ClothSelectionSection again with the same arguments.
@Composable
internal fun CreateOutfitScreenCall(
    clothes: List<ClothItem>,
    categories: List<ClothCategory>,
    selectedCategoryId: Long?,
    isLoading: Boolean,
    hasMore: Boolean,
    isEnabled: Boolean,
    onCategorySelect: (Long?) -> Unit,
    onClothSelect: (ClothItem) -> Unit,
    onClothDeselect: (ClothItem) -> Unit,
    onLoadMore: () -> Unit,
    canAddMore: Boolean,
    selectedCount: Int,
    modifier: Modifier = Modifier
) {
    // Arguments are passed by position, so each binds to the ClothSelectionSection parameter in
    // the same place. Reordering one list and not the other silently swaps same-typed values, such
    // as the three Booleans or the lambdas.
    ClothSelectionSection(
        clothes,
        categories,
        selectedCategoryId,
        isLoading,
        hasMore,
        isEnabled,
        onCategorySelect,
        onClothSelect,
        onClothDeselect,
        onLoadMore,
        canAddMore,
        selectedCount,
        modifier
    )
}
