/*
 * Looks up the subcategory at a list index and returns its caller-supplied key.
 */
package org.solvarix.dress.features.cloth.ui

class SubCategoryItemsKey(
    private val key: (ClothSubCategory) -> Any,
    private val items: List<ClothSubCategory>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
