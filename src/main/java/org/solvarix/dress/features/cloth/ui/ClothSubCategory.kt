/*
 * Describes a clothing subcategory linked to a parent through parentId.
 */
package org.solvarix.dress.features.cloth.ui

import kotlinx.serialization.Serializable

@Serializable
data class ClothSubCategory(val id: Long = 0, val name: String = "", val parentId: Long = 0)
