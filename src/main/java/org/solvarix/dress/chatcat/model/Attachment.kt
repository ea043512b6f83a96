package org.solvarix.dress.chatcat.model

import kotlinx.serialization.Serializable

/**
 * A file on a message: a picture the user sent or a rendered dress image, by its uploaded URL.
 */
@Serializable
data class Attachment(
    val id: String,
    val name: String,
    val size: Long = 0,
    val type: String,
    val url: String? = null
)
