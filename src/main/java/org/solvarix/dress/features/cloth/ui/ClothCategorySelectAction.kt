/*
 * Click action that stores its category's id into the shared selection state, making that category
 * the selected one.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.MutableState

internal class ClothCategorySelectAction(
    private val category: ClothCategory,
    private val selectedCategoryId: MutableState<Long>,
) : Function0<Unit> {
    override fun invoke() {
        selectedCategoryId.value = category.id
    }
}
