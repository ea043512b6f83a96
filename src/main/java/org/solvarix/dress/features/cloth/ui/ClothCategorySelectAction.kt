package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.MutableState

/**
 * Click handler for one category row; it stores that category's id as the selected one, so at most
 * one id is selected.
 */
internal class ClothCategorySelectAction(
    private val category: ClothCategory,
    private val selectedCategoryIdDelegate: MutableState<Long>,
) : Function0<Unit> {
    override fun invoke() {
        selectedCategoryIdDelegate.value = category.id
    }
}
