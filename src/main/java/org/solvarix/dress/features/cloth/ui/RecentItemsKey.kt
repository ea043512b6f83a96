/*
 * Maps a list position to the value that key returns for items at that index.
 */
package org.solvarix.dress.features.cloth.ui

class RecentItemsKey(
    internal val key: Function1<ClothItem, Any>,
    internal val items: List<ClothItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
