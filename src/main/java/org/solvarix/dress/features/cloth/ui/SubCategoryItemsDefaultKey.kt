/*
 * Returns null for every subcategory, so the list keys items by position.
 */
package org.solvarix.dress.features.cloth.ui

object SubCategoryItemsDefaultKey : Function1<ClothSubCategory, Nothing?> {
    override fun invoke(item: ClothSubCategory): Nothing? = null
}
