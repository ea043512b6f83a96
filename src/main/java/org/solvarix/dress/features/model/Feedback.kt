/*
 * Holds one feedback record for kotlinx serialization, with type and status as plain integer codes
 * and both timestamps kept as strings.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes, taking zero, an empty
 * string or null.
 */
@Serializable
data class Feedback(
    val id: Long = 0,
    val userId: Long = 0,
    val contact: String = "",
    val type: Int = 0,
    val content: String = "",
    val images: List<String>? = null,
    val status: Int = 0,
    val handlerId: Long? = null,
    val remark: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
)
