/*
 * Maps a grid index to the content type of the color option at that position.
 */
package org.solvarix.dress.features.cloth.ui

class ColorItemsContentType(
    private val contentType: (ColorOption) -> Any?,
    private val items: List<ColorOption>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
