/*
 * Immutable category entry; as a data class, it is equal to another only when id, title and icon
 * all match.
 */
package org.solvarix.dress.features.model

data class ServiceCategory(
    val id: Long,
    val title: String,
    val icon: String,
)
