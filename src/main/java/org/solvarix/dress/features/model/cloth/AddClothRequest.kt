/*
 * Serializable payload pairing an image, its origin image and a category id.
 */
package org.solvarix.dress.features.model.cloth

import kotlinx.serialization.Serializable

@Serializable
data class AddClothRequest(
    val img: String,
    val originImg: String,
    val categoryId: Long,
)
