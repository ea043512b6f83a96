/*
 * Paging request with page, size and sort order, all written out even at defaults.
 */
package org.solvarix.dress.features.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

 /**
  * PageQuery replaces page and size with pageNum and pageSize and drops sort.
  */
 @Deprecated("使用 PageQuery")
@Serializable
data class PageRequest(
    @EncodeDefault
    val page: Int = 1,
    @EncodeDefault
    val size: Int = 10,
    @EncodeDefault
    val sort: String = "desc"
)
