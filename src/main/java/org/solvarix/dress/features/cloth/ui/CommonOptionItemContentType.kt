package org.solvarix.dress.features.cloth.ui

/**
 * Class item that support to get content type for common option item list
 * Singular operation to be done on common option item
 * @param contentType content type provider
 * @param items list of multiple option data
 */
private class CommonOptionItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Same index-to-item adapter as the key class; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
