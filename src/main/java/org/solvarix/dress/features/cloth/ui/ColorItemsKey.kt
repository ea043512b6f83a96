package org.solvarix.dress.features.cloth.ui

/**
 * Maps an index to the caller's key for that colour option.
 */
class ColorItemsKey(
    private val key: (ClothColorOption) -> Any,
    private val items: List<ClothColorOption>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
