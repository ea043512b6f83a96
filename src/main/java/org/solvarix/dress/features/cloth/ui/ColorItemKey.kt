package org.solvarix.dress.features.cloth.ui

/** Maps a grid index to the key of the color at that position. */
class ColorItemKey(
    private val key: (ColorOption) -> Any,
    private val items: List<ColorOption>,
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
