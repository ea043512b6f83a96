package org.solvarix.dress.features.cloth.ui

/**
 * Default key that returns null for every colour option, so keys follow position.
 */
object ColorItemsDefaultKey : Function1<ClothColorOption, Nothing?> {
    override fun invoke(item: ClothColorOption): Nothing? = null
}
