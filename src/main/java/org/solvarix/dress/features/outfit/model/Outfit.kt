package org.solvarix.dress.features.outfit.model

import kotlinx.serialization.Serializable

/**
 * Every property except seasonIds has a default, so JSON missing seasonIds fails to decode while
 * any other field may be absent.
 */
@Serializable
data class Outfit(
    val id: Long = 0,
    val title: String = "",
    val img: String = "",
    val imgUrl: String = "",
    val occasionId: Long = 0L,
    // Required in serialized form, though the value may be null
    val seasonIds: List<Long>?,
    val remark: String? = null,
    val aiEffectImages: List<String>? = null,
    val outfitPhotos: List<OutfitPhoto>? = null,
    val viewCnt: Long = 0,
    val createTime: String? = ""
)
