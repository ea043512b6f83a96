/*
 * Turns a per-category key function into an index lookup for lazy lists. The index must lie within
 * items, or the list lookup throws.
 */
package org.solvarix.dress.features.outfit.ui

import org.solvarix.dress.features.cloth.ui.ClothCategory

class CategoryItemKey(
    private val key: (ClothCategory) -> Any,
    private val items: List<ClothCategory>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
