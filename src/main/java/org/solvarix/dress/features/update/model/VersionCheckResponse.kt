/*
 * Wraps a version-check reply: a status code, an optional message and an optional UpdateInfo
 * payload, which are null when absent.
 */
package org.solvarix.dress.features.update.model

import kotlinx.serialization.Serializable

@Serializable
data class VersionCheckResponse(
    val code: Int,
    val msg: String? = null,
    val data: UpdateInfo? = null
)
