/*
 * Serializable wrapper for a list of Long identifiers; ids has no default, so decoding requires
 * it.
 */
package org.solvarix.dress.features.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Ids(val ids:List<Long>)
