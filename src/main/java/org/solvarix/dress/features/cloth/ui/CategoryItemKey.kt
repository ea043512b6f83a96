package org.solvarix.dress.features.cloth.ui

/** Maps a list index to the key of the category at that position. */
class CategoryItemKey(
    private val key: (FilterCategory) -> Any,
    private val items: List<FilterCategory>,
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
