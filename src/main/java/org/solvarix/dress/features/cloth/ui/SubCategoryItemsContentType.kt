/*
 * Maps a lazy-list index to the content type of the subcategory at that position.
 */
package org.solvarix.dress.features.cloth.ui

class SubCategoryItemsContentType(
    private val contentType: (ClothSubCategory) -> Any?,
    private val items: List<ClothSubCategory>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
