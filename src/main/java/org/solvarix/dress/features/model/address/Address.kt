package org.solvarix.dress.features.model.address

import kotlinx.serialization.Serializable

/** A delivery address of the user; one of them may be the default. */
@Serializable
data class Address(
    val id: Long = 0,
    val consignee: String = "",
    val phone: String = "",
    val region: String = "",
    val detail: String = "",
    val isDefault: Boolean = false
)
