/*
 * Declares the suspend network calls the home feature uses for posts, home data, weather and app
 * config. Each call returns its payload wrapped in NetworkResponse, and only the post list is
 * paged through PageQuery.
 */
package org.solvarix.dress.features.home.repositories

import org.solvarix.dress.features.model.AppConfigData
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.WeatherInfo
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

interface PageNetworkDataSource {

    //获取帖子列表
    suspend fun getPostListPage(pageRequest: PageQuery): NetworkResponse<NetworkListData<Post>>

    //获取首页数据
    suspend fun getHomeData(): NetworkResponse<Home>

    //获取天气
    suspend fun getWeather(): NetworkResponse<WeatherInfo>

    /**
     * Fetches app-wide configuration, wrapped like the other calls in NetworkResponse.
     */
    suspend fun getAppConfig():NetworkResponse<AppConfigData>
}
