/*
 * Maps a list index to the key function's result for the category stored there.
 */
package org.solvarix.dress.features.cloth.ui

class CategoryChipKey(
	private val key: Function1<ClothCategory?, Any?>,
	private val items: List<ClothCategory?>
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? {
		return key(items[index])
	}

}
