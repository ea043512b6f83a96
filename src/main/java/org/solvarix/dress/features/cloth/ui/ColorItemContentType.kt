package org.solvarix.dress.features.cloth.ui

/** Maps a grid index to the content type of the color at that position. */
class ColorItemContentType(
    private val contentType: (ColorOption) -> Nothing?,
    private val items: List<ColorOption>,
) : (Int) -> Nothing? {
    /**
     * The index must be a valid position in items, or this throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
