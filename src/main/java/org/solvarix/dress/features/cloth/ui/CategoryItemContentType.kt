package org.solvarix.dress.features.cloth.ui

/** Maps a list index to the content type of the category at that position. */
class CategoryItemContentType(
    private val contentType: (FilterCategory) -> Nothing?,
    private val items: List<FilterCategory>,
) : (Int) -> Nothing? {
    /**
     * The index must be a valid position in items, or this throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
