/*
 * Fetches home-screen data through PageNetworkDataSource and exposes each request as a cold Flow
 * that calls the data source again on every collection. The post list, home data and weather flows
 * each emit one response. The app config flow also keeps the encoded response and its save time in
 * AppPreferences. After that it emits the stored copy first and refreshes it from the network once
 * it is an hour old.
 */
package org.solvarix.dress.features.home.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import org.solvarix.dress.features.model.AppConfigData
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.WeatherInfo
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.preferences.AppPreferences

class PageRepository(
    private val pageNetworkDataSource: PageNetworkDataSource,
    private val appPreferences: AppPreferences
) {
    /**
     * flowOn moves the request onto Dispatchers.Default, while the collector keeps receiving on
     * its own context.
     */
    fun getPostList(params: PageQuery): Flow<NetworkResponse<NetworkListData<Post>>> {
        val source = flow {
            emit(pageNetworkDataSource.getPostListPage(params))
        }

        return source.flowOn(Dispatchers.Default)
    }

    fun getHomeData(): Flow<NetworkResponse<Home>> {
        val source = flow {
            emit(pageNetworkDataSource.getHomeData())
        }

        return source.flowOn(Dispatchers.Default)
    }

    /**
     * With no flowOn here, the request runs in whatever context collects this flow.
     */
    fun getWeather(): Flow<NetworkResponse<WeatherInfo>> {
        return flow {
            emit(pageNetworkDataSource.getWeather())
        }
    }

    companion object {
        private const val CACHE_KEY_APP_CONFIG = "app_config_cache"
        private const val CACHE_KEY_APP_CONFIG_TIMESTAMP = "app_config_cache_timestamp"
        /**
         * 60 * 60 * 1000 = 3,600,000 ms.
         */
        private const val CACHE_VALID_DURATION = 60 * 60 * 1000L // 1小时（毫秒）
        /**
         * ignoreUnknownKeys lets stored strings still decode if they carry fields the serializers
         * don't declare.
         */
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    }

    /**
     * 获取app配置，带缓存机制：
     * 1. 首次请求直接发起网络请求，成功后存本地，并更新时间戳
     * 2. 再次请求，如果缓存存在且在1小时内，只返回缓存，不刷新
     * 3. 如果缓存存在但超过1小时，先返回缓存，刷新并更新缓存
     * 4. 如果本地无缓存，和首次一样处理
     */
    fun getAppConfig(): Flow<NetworkResponse<AppConfigData>> {
        return flow {
            val now = Clock.System.now().toEpochMilliseconds()
            // A default of 0 means no save time was stored, which the miss check below treats like
            // an empty cache.
            val cacheTimestamp = appPreferences.getLong(CACHE_KEY_APP_CONFIG_TIMESTAMP, 0L)
            // 手动解析缓存内容
            val cachedString: String? = appPreferences.getStringOrNull(CACHE_KEY_APP_CONFIG)
            // A stored string that fails to decode becomes null, so the flow takes the network
            // path as if nothing were cached.
            val cached: NetworkResponse<AppConfigData>? = cachedString?.let {
                try {
                    json.decodeFromString(NetworkResponse.serializer(AppConfigData.serializer()), it)
                } catch (e: Exception) {
                    println("反序列化appConfig缓存失败: ${e.message}")
                    null
                }
            }
            if (cached == null || cacheTimestamp <= 0L) {
                // 无缓存，直接请求并存储
                val response = pageNetworkDataSource.getAppConfig()
                val cacheString = json.encodeToString(NetworkResponse.serializer(AppConfigData.serializer()), response)
                appPreferences.putString(CACHE_KEY_APP_CONFIG, cacheString)
                // The save time is read after the request returns, not taken from now.
                appPreferences.putLong(CACHE_KEY_APP_CONFIG_TIMESTAMP, Clock.System.now().toEpochMilliseconds())
                emit(response)
            } else {
                // 先吐缓存
                emit(cached)
                // 判断是否要刷新
                val needRefresh = (now - cacheTimestamp) >= CACHE_VALID_DURATION
                if (needRefresh) {
                    try {
                        val response = pageNetworkDataSource.getAppConfig()
                        val cacheString = json.encodeToString(NetworkResponse.serializer(AppConfigData.serializer()), response)
                        appPreferences.putString(CACHE_KEY_APP_CONFIG, cacheString)
                        appPreferences.putLong(CACHE_KEY_APP_CONFIG_TIMESTAMP, Clock.System.now().toEpochMilliseconds())
                        emit(response)
                    } catch (e: Exception) {
                        println("后台刷新appConfig失败: ${e.message}")
                    }
                }
            }
        }.flowOn(Dispatchers.Default)
    }
}
