/*
 * Maps a list position to its item's content type by looking the item up in items.
 */
package org.solvarix.dress.features.cloth.ui

class RecentItemsContentType(
    internal val contentType: Function1<ClothItem, Any?>,
    internal val items: List<ClothItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
