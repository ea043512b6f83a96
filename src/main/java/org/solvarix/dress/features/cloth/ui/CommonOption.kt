package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * Serializable so an option can be encoded by kotlinx.serialization; id identifies it, label is
 * the text shown.
 */
@Serializable
data class CommonOption(val id: Long, val label: String)

/** The labels of the [options] whose id is among [ids], joined as the detail pages show them. */
internal fun labels(options: List<CommonOption>, ids: Collection<Long>?) =
    options.filter { it.id in ids.orEmpty() }.joinToString("、") { it.label }
