/*
 * Click action that passes its subcategory's name and id, in that order, to the selection
 * callback.
 */
package org.solvarix.dress.features.cloth.ui

internal class SubCategorySelectAction(
    private val onCategorySelect: (String, Long) -> Unit,
    private val subCategory: ClothSubCategory,
) : Function0<Unit> {
    override fun invoke() {
        onCategorySelect(subCategory.name, subCategory.id)
    }
}
