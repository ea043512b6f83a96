/*
 * Describes an edit payload for a cloth item, where only id is required and every other field
 * defaults to null.
 */
package org.solvarix.dress.features.model.cloth

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; input may omit any field that has a default,
 * which then decodes as null.
 */
@Serializable
data class EditClothRequest(
    val id: Long,
    val categoryId: Long? = null,
    val colorIds: List<Long>? = null,
    val status: Long? = null,
    val sourceId: Long? = null,
    val materialId: Long? = null,
    val thicknessId: Long? = null,
    val seasonIds: List<Long>? = null,
    val brandName: String? = null,
    val buyTime: String? = null,
    val price: String? = null,
    val remark: String? = null
)
