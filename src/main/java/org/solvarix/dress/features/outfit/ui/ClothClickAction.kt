/*
 * Click handler that passes the cloth to onClothSelect only when canAddMore is true. Because
 * canAddMore is fixed when the instance is built, a click on an older handler does nothing.
 */
package org.solvarix.dress.features.outfit.ui

import org.solvarix.dress.features.cloth.ui.ClothItem

internal class ClothClickAction(
    private val canAddMore: Boolean,
    private val onClothSelect: (ClothItem) -> Unit,
    private val cloth: ClothItem
) : () -> Unit {
    override fun invoke() {
        if (canAddMore) {
            onClothSelect(cloth)
        }
    }
}
