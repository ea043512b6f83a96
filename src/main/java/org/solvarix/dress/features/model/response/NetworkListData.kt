package org.solvarix.dress.features.model.response

import kotlinx.serialization.Serializable

/**
 * One page of a list, as the backend sends it: the page's [items], its number, size and the total
 * count. Some callers read the items as [rows].
 */
@Serializable
data class NetworkListData<T>(
    val items: List<T> = emptyList(),
    val currentPage: Int = 1,
    val pageSize: Int = 10,
    val total: Int = 0,
) {
    /**
     * This is the same list as items under another name. It has no backing field, so it is neither
     * serialized nor stored twice.
     */
    val rows: List<T> get() = items

    /**
     * Whether pages after this one hold more items.
     */
    fun hasNextPage(): Boolean = currentPage * pageSize < total
}
