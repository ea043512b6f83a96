/*
 * Serializable home-screen state; all fields default, so Home() starts idle and empty.
 */
package org.solvarix.dress.features.model

import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val weatherInfo: WeatherInfo? = null, // 天气信息
    val banners: List<Banner> = emptyList(),
    val searchKeywords: List<String>? = null,
)
