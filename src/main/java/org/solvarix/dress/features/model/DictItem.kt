/*
 * Serializable dictionary entry; missing keys default to 0 or an empty string, while explicit
 * nulls stay null.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
data class DictItem (
    val typeId:Long? =0,//类型id
    val parentId:Long?=0,//父id
    val name:String?="",
    val id:Long?=0,
    val value:Int?=0
)
