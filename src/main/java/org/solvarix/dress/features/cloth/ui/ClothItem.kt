/*
 * Holds one clothing record with images, category, times and name.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class ClothItem(val id: Long = 0, val img: String = "", val imgUrl: String = "", val category: String = "", val addTime: String = "", val wearTime: String = "", val name: String = "")
