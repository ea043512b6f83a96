/*
 * Holds one goods record as an immutable value that kotlinx.serialization can encode and decode.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks any field still succeeds, and Goods()
 * builds a record of zeros, empty strings and nulls.
 */
@Serializable
data class Goods(
    val id: Long = 0,
    val typeId: Long = 0,
    val title: String = "",
    val subTitle: String? = null,
    val mainPic: String = "",
    val pics: List<String>? = null,
    val price: Int = 0,
    val sold: Int = 0,
    val content: String? = null,
    val status: Int = 0,
    val sortNum: Int = 0,
    val specs: List<GoodsSpec>? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
