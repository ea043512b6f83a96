/*
 * Click action bound to one category; invoking it passes that category's id to the selection
 * callback.
 */
package org.solvarix.dress.features.cloth.ui

internal class CategorySelectAction(
	private val onPrimaryCategorySelect: (Long) -> Unit,
	private val category: ClothCategory
) : Function0<Unit> {
	override fun invoke() {
		onPrimaryCategorySelect(category.id)
	}
}
