/*
 * Returns null for every color option, so the list keys items by position.
 */
package org.solvarix.dress.features.cloth.ui

object ColorItemsDefaultKey : Function1<ColorOption, Nothing?> {
    override fun invoke(item: ColorOption): Nothing? = null
}
