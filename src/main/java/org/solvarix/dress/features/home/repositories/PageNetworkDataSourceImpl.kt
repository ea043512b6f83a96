/*
 * Implements PageNetworkDataSource with a Ktor HttpClient. Each method sends one GET to a fixed
 * absolute URL and decodes the response body, through body(), into the NetworkResponse type its
 * signature declares. Decoding relies on whatever serialization plugin the injected client has
 * installed.
 */
package org.solvarix.dress.features.home.repositories

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import org.solvarix.dress.features.model.AppConfigData
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.WeatherInfo
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * The client is supplied from outside and never closed here, so whoever supplies it manages its
 * lifecycle.
 */
internal class PageNetworkDataSourceImpl(
    private val httpClient: HttpClient
) : PageNetworkDataSource {

    override suspend fun getPostListPage(pageRequest: PageQuery): NetworkResponse<NetworkListData<Post>> {
        // Paging values are inserted straight into the query string, so pageNum 2 and pageSize 10
        // produce "?pageNum=2&pageSize=10".
        return httpClient.get("http://app-server.example/prod-api/app/biz/post/list?pageNum=${pageRequest.pageNum}&pageSize=${pageRequest.pageSize}").body()
    }

    override suspend fun getHomeData(): NetworkResponse<Home> {
        return httpClient.get("http://app-server.example/prod-api/app/biz/home").body()
    }

    override suspend fun getWeather(): NetworkResponse<WeatherInfo> {
        return httpClient.get("http://app-server.example/prod-api/app/common/getWeather").body()
    }

    override suspend fun getAppConfig(): NetworkResponse<AppConfigData> {
        // A body that cannot be decoded as NetworkResponse<AppConfigData> makes body() throw, and
        // that exception leaves this suspend function instead of being returned as a value.
        return httpClient.get("http://app-server.example/prod-api/app/common/appConfig").body()
    }
}
