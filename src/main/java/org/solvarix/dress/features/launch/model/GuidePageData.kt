package org.solvarix.dress.features.launch.model

/**
 * 引导页面数据
 */
data class GuidePageData(
    val title: String,
    val description: String,
    val image: String
)
