/*
 * Maps a lazy-list index to the content type of the category at that position.
 */
package org.solvarix.dress.features.cloth.ui

class CategoryItemsContentType(
    private val contentType: (ClothCategory) -> Any?,
    private val items: List<ClothCategory>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
