/*
 * Turns a per-category content-type function into the index-based form that lazy lists take, by
 * applying contentType to items[index].
 */
package org.solvarix.dress.features.outfit.ui

import org.solvarix.dress.features.cloth.ui.ClothCategory

class CategoryItemContentType(
    private val contentType: (ClothCategory) -> Any?,
    private val items: List<ClothCategory>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
