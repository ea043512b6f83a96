/*
 * Holds the details of one clothing item as a serializable value object: the id, images, category,
 * status and colour and season ids are always set, and the other attributes are optional.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires id, img, imgUrl, categoryDesc, colorIds, seasonIds and status
 * in the input, even the nullable lists, because they have no default; fields with defaults may be
 * absent.
 */
@Serializable
data class ClothDetailVo(
    val id: Long,
    val img: String,
    val imgUrl: String,
    val categoryDesc: String,
    val colorIds: List<Long>?,
    val seasonIds: List<Long>?,
    val status: Long,
    val size: String? = null,
    val materialId: Long? = null,
    val materialDesc: String = "",
    val brandName: String? = null,
    val storageLocation: String? = null,
    val remark: String? = null,
    val thicknessId: Long? = null,
    val thickness: String? = null,
    val sourceId: Long? = null,
    val purchaseChannel: String? = null,
    val buyTime: String? = null,
    val price: String? = null
)
