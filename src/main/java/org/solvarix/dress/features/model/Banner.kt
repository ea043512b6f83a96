/*
 * Holds one banner record for kotlinx.serialization; every property has a default, so input
 * missing any key still decodes, and both timestamps may be null.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    val id: Long = 0L,
    val description: String = "",
    val path: String = "",
    val pic: String = "",
    val sortNum: Int = 0,
    val status: Int = 1,
    val createTime: String? = null,
    val updateTime: String? = null,
)
