/*
 * Immutable provider profile holding rating, order count, credentials, tags and work images, with
 * value-based equality across every field.
 */
package org.solvarix.dress.features.model

/**
 * Only description and specialTags have defaults (empty), so callers may omit those two and must
 * pass all others.
 */
data class ServiceProvider(
    val id: Long,
    val name: String,
    val avatar: String,
    val rating: Double,
    val orderCount : Int,
    val experience : String,
    val location: String,
    val age: Int,
    val education: String,
    val salary: String,
    val certificates : List<String>,
    val serviceTags : List<String>,
    val highlights : List<String>,
    val workImages : List<String>,

    val serviceType : String,
    val price : String,
    val description : String = "",
    val specialTags : List<String> = emptyList()
)
