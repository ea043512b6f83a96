/*
 * Serializable cloth record; name, description and createTime fall back to null when absent from
 * input.
 */
package org.solvarix.dress.features.model.cloth

import kotlinx.serialization.Serializable

@Serializable
data class ClothVo(
    val id: Long,
    val imageUrl: String,
    val category: String,
    val name: String?=null,
    val description: String?=null,
    val createTime: String?=null
    )
