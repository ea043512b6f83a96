package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/**
 * 应用配置：首页轮播图与最新版本号
 */
@Serializable
data class AppConfigData(
    val banners: List<AppConfigBanner> = emptyList(),
    val versionCode: Int = 0,
)

/**
 * A banner as the app config lists it: its image, and the link it opens.
 */
@Serializable
data class AppConfigBanner(
    val id: Long = 0L,
    val title: String = "",
    val imageUrl: String = "",
    val link: String = "",
    val sort: Int = 0,
)

/**
 * Only fields are renamed here: title becomes description, link becomes path, imageUrl becomes pic
 * and sort becomes sortNum.
 */
fun AppConfigBanner.toBanner(): Banner = Banner(
    id = id,
    description = title,
    path = link,
    pic = imageUrl,
    sortNum = sort,
)
