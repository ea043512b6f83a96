/*
 * Holds one category record for kotlinx serialization, with a default value for every field.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, a key missing from the input decodes to that property's default.
 */
@Serializable
data class Category(
    val id: Long = 0,
    val name: String = "",
    val parentId: Int? = null,
    val sortNum: Int = 0,
    val pic: String? = null,
    val status: Int = 1,
    val createTime: String? = null,
    val updateTime: String? = null
)
