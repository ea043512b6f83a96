package org.solvarix.dress.features.cloth.ui

/**
 * Class item that support to get key for common option item list
 * Singular operation to be done on common option item
 * @param key custom key
 * @param items list of multiple option data
 */
private class CommonOptionItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Adapts a per-item key function to index form; index must lie within items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
