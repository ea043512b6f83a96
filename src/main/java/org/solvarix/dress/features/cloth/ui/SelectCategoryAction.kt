/*
 * Click handler that, when invoked, sets the shared selected filter category to the one it was
 * built with.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.runtime.MutableState

internal class SelectCategoryAction(
    private val category: FilterCategory,
    private val selectedCategory: MutableState<FilterCategory>,
) : () -> Unit {

    override fun invoke() {
        selectedCategory.value = category
    }
}
