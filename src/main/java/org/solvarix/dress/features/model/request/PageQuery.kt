/*
 * Serializable paging query; EncodeDefault writes pageNum 1 and pageSize 10 even when left at
 * defaults.
 */
package org.solvarix.dress.features.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

 @Serializable
data class PageQuery(
    @EncodeDefault
    val pageNum: Int = 1,
    @EncodeDefault
    val pageSize: Int = 10
)
