/*
 * Serializable payload pairing an img string with a list of OutfitItemRequest entries; decoding
 * requires both fields.
 */
package org.solvarix.dress.features.model.outfit

import kotlinx.serialization.Serializable

@Serializable
data class CreateOutfitRequest(val img: String, val items: List<OutfitItemRequest>)
