/*
 * Describes one app version for serialization; fields with defaults may be missing from the input
 * and still decode.
 */
package org.solvarix.dress.features.update.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateInfo(
    val versionName: String,
    val versionCode: Int,
    val updateDescription: String,
    val isForceUpdate: Boolean = false,
    val minVersionCode: Int? = null,
    val updateTime: String? = null
)
