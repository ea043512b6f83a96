package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

/**
 * 天气信息：城市、温度、天气描述与详情页地址
 */
@Serializable
data class WeatherInfo(
    val cityName: String = "",
    val temp: String = "",
    val text: String = "",
    val detailUrl: String = "",
)
