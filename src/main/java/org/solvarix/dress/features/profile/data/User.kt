/*
 * Holds one user's profile and account fields as a kotlinx-serializable record.
 */
package org.solvarix.dress.features.profile.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field yields that default, such as
 * height 0.
 */
@Serializable
data class User(
    val userId: Long = 0L,
    val avatar: String? = null,
    val userName: String = "",
    val nickName: String? = null,
    val phonenumber: String? = null,
    val sex: String? = "0",

    val height: Int? = 0,
    val weight: Int? = 0,
    val ageGroup: String? = "",
    val baseInfoFilled: Boolean? = true,

    val status: String = "0",
    val password: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
)
