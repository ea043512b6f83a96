/*
 * Serializable edit payload naming an outfit by id; every other field is nullable and defaults to
 * null, so callers set only what they change.
 */
package org.solvarix.dress.features.model.outfit

import kotlinx.serialization.Serializable

@Serializable
data class  EditOutfitRequest(
    val id: Long,
    val seasonIds: List<Long>? = null,
    val occasionId: Long? = null,
     val remark: String? = null,
     val outfitPhotos: List<String>? = null)
