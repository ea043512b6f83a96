/*
 * Serializable payload pairing a numeric img with an optional date string that defaults to null
 * when omitted.
 */
package org.solvarix.dress.features.diary.model

import kotlinx.serialization.Serializable

@Serializable
data class DiarySaveRequest(
    val img: Long,
    val date: String? = null
)
