package org.solvarix.dress.features.outfit.model

import kotlinx.serialization.Serializable

/** A single photo attached to an outfit: its storage object id [ossId] and its [url]. */
@Serializable
data class OutfitPhoto(val ossId: String = "", val url: String = "")
