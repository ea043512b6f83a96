/*
 * Turns a per-category content-type function into an index lookup by reading the item at that
 * index.
 */
package org.solvarix.dress.features.cloth.ui

class CategoryChipContentType(
	private val contentType: Function1<ClothCategory?, Any?>,
	private val items: List<ClothCategory?>
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? {
		return contentType(items[index])
	}

}
