/*
 * Serializable question-and-answer entry; absent keys decode to 0 or an empty string, and the two
 * timestamps to null.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
data class Faq(
    val id: Long = 0L,
    val question: String = "",
    val answer: String = "",
    val sortOrder: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null,
)
