/*
 * Serializable wrapper for one Long identifier; decoding yields 0 when the id field is absent.
 */
package org.solvarix.dress.features.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Id(val id: Long = 0)
