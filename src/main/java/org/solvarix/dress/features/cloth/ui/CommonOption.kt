package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * Serializable so an option can be encoded by kotlinx.serialization; id identifies it, label is
 * the text shown.
 */
@Serializable
data class CommonOption(val id: Long, val label: String)
