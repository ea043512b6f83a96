/*
 * Drives the home screen by holding one Home state object, filling its weather and banner fields
 * from PageRepository, paging posts through the inherited list machinery, and turning taps and
 * links into navigator routes. Construction starts the list load and both detail fetches together.
 * Each fetch writes only its own field by copying the current value, so their results can arrive
 * in any order without overwriting each other. The navigation methods launch on viewModelScope and
 * print any failure instead of rethrowing it.
 */
package org.solvarix.dress.features.home.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.utils.LinkRouter
import org.solvarix.dress.features.common.utils.UrlUtils
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkListViewModel
import org.solvarix.dress.features.home.repositories.PageRepository
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.model.toBanner

class HomeViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val pageRepository: PageRepository,
) : BaseNetWorkListViewModel<Post>(navigator, appState) {

    /**
     * Starts from a default Home, so the screen can render before weather or banners arrive. Only
     * this class writes to it, and the view reads pageData.
     */
    private val _pageData = MutableStateFlow(Home())
    val pageData: StateFlow<Home> = _pageData.asStateFlow()

    /**
     * Runs on construction, so every fetch begins as soon as the view model exists. getWeatherInfo
     * and loadConfigAndBanners each hand viewModelScope to ResultHandler and do not wait for the
     * list.
     */
    init {
        loadHomeData()
        initLoad()
        getWeatherInfo()
        loadConfigAndBanners()
    }

    /**
     * Requests one page, sized by the inherited currentPage and pageSize values as they stand at
     * the moment of the call.
     */
    override fun requestListData(): Flow<NetworkResponse<NetworkListData<Post>>> {
        return pageRepository.getPostList(PageQuery(currentPage, pageSize))
    }

    fun loadHomeData() {
    }

    fun switchServiceCategory(category: String) {
    }

    fun searchServices(query: String) {
    }

    /**
     * The provider id is forwarded as the argument for the goods_detail page.
     */
    fun toServiceProviderDetail(providerId: Long) {
        // Handle service provider detail navigation
        super.toPage("goods_detail", providerId)
    }

    fun onPostClick(id: Long) {
        // Handle post detail navigation
        viewModelScope.launch {
            try {
                // For id 42 this yields post/detail/42.
                val route = "post/detail/{postId}".replace("{postId}", id.toString())
                navigator.navigateTo(route)
            } catch (e: Exception) {
                println("导航到详情失败: ${e.message}")
            }
        }
    }

    /**
     * Only ids 1 to 4 map to a page. Any other id falls through the when, and nothing happens.
     */
    fun onCategoryClick(id: Int) {
        when (id) {
            1 -> super.toPage("ai/change_cloth", null)
            2 -> super.toPage("ai/review", null)
            3 -> super.toPage("ai/chat", null)
            4 -> super.toPage("dairy/index", null)
        }
    }


    fun getWeatherInfo() {
        // On success this also clears the refreshing flag. A weather failure only prints a
        // message, so the post list keeps its own state.
        ResultHandler.handleResult(
            viewModelScope,
            pageRepository.getWeather().asResult(),
            false,
            onSuccess = { response ->
                _pageData.value = _pageData.value.copy(weatherInfo = response.data)
                _isRefreshing.value = false
            },
            onError = { _, _ ->
                println("获取天气失败")
            }
        )
    }

    /**
     * 加载服务配置和轮播图
     */
    fun loadConfigAndBanners() {
        ResultHandler.handleResult(
            viewModelScope,
            pageRepository.getAppConfig().asResult(),
            false,
            onSuccess = { response ->
                // 从应用配置中提取轮播图数据
                val banners = response.data?.banners?.map { it.toBanner() } ?: emptyList()
                _pageData.value = _pageData.value.copy(banners = banners)
            },
            onError = { _, _ ->
                println("获取轮播图配置失败")
            }
        )
    }


    fun navigateToWeatherDetail(detailUrl: String) {
        // 导航到天气详情页面，使用WebView打开
        viewModelScope.launch {
            try {
                // 构建WebView路由，编码URL
                val encodedUrl = UrlUtils.encode(detailUrl)
                navigator.navigateTo("common/webview/$encodedUrl?title=天气详情")
            } catch (e: Exception) {
                println("导航到天气详情失败: ${e.message}")
            }
        }
    }
    
    /**
     * 导航到链接指定的详情
     * 自动识别链接类型（帖子详情或普通网页）
     */
    fun navigateByLink(url: String?) {
        // Null or blank links are dropped before any coroutine is started.
        if (url.isNullOrBlank()) return
        
        viewModelScope.launch {
            try {
                // 使用统一的链接解析逻辑
                val linkType = LinkRouter.parseLinkType(url)
                // The when yields the route. Branches that cannot build one leave the coroutine
                // through return@launch, so navigateTo runs only for an extracted post id or a web
                // URL.
                val route = when (linkType) {
                    LinkRouter.LinkType.POST_DETAIL -> {
                        val postId = LinkRouter.extractPostId(url)
                        if (postId != null) {
                            LinkRouter.buildPostDetailRoute(postId)
                        } else {
                            println("无法从链接中提取帖子ID: $url")
                            return@launch
                        }
                    }
                    
                    LinkRouter.LinkType.WEB_URL -> {
                        // Unlike navigateToWeatherDetail, this call applies no UrlUtils.encode
                        // before the route is built.
                        LinkRouter.buildWebViewRoute(url, "详情")
                    }
                    
                    LinkRouter.LinkType.UNKNOWN -> {
                        println("未知的链接类型: $url")
                        return@launch
                    }
                }
                
                navigator.navigateTo(route)
            } catch (e: Exception) {
                println("导航失败: ${e.message}")
            }
        }
    }

}
