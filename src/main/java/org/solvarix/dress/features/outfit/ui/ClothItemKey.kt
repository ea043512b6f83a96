/*
 * Turns a per-cloth key function into an index lookup for lazy lists. The index must lie within
 * items, or the list lookup throws.
 */
package org.solvarix.dress.features.outfit.ui

import org.solvarix.dress.features.cloth.ui.ClothItem

class ClothItemKey(
    private val key: (ClothItem) -> Any,
    private val items: List<ClothItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
