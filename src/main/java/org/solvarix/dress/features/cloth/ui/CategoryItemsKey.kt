/*
 * Looks up the category at a list index and returns its caller-supplied key.
 */
package org.solvarix.dress.features.cloth.ui

class CategoryItemsKey(
    private val key: (ClothCategory) -> Any,
    private val items: List<ClothCategory>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
