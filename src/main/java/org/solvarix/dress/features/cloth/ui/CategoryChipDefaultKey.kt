/*
 * Key function that ignores its argument and returns null for every item.
 */
package org.solvarix.dress.features.cloth.ui

object CategoryChipDefaultKey : Function1<Any?, Any?> {
	override fun invoke(item: Any?): Any? {
		return null
	}
}
