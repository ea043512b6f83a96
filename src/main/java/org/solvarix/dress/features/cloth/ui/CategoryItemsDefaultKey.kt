/*
 * Returns null for every category, so lazy lists fall back to position keys.
 */
package org.solvarix.dress.features.cloth.ui

object CategoryItemsDefaultKey : Function1<ClothCategory, Nothing?> {
    override fun invoke(item: ClothCategory): Nothing? = null
}
