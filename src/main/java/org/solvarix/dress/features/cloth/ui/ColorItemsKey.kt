/*
 * Looks up the color option at an index and returns its caller-supplied key.
 */
package org.solvarix.dress.features.cloth.ui

class ColorItemsKey(
    private val key: (ColorOption) -> Any,
    private val items: List<ColorOption>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
