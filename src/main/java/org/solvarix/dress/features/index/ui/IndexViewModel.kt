/*
 * Drives the home screen: one immutable IndexUiState lives in a MutableStateFlow, is exposed
 * read-only, and is replaced by a copy on every change. Creating the view model starts a coroutine
 * that fills user info, banners, products, today's outfits, categories, inspiration outfits and
 * bloggers one after another, with isLoading wrapped around the whole sequence. The screen sends
 * IndexUiEvent values to onEvent. Each event either rewrites part of the state (search text,
 * category filter, like and follow toggles, reloads) or hands a route name and optional id map to
 * toPage from the base class. Each loader writes its own slice as it finishes, so collectors can
 * see partly filled state while isLoading is still true.
 */
package org.solvarix.dress.features.index.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.model.Banner

/**
 * 首页ViewModel
 * 管理首页状态和用户交互
 */
class IndexViewModel(
    navigator: AppNavigator,
    appState: AppState
) : BaseViewModel(navigator, appState) {

    /**
     * Every writer reads the current value and stores a copy with some fields changed, so any
     * field not named in a copy keeps its previous contents.
     */
    private val _uiState = MutableStateFlow(IndexUiState())
    val uiState: StateFlow<IndexUiState> = _uiState.asStateFlow()

    /**
     * Loading begins as soon as the view model is created, so the first state a collector sees may
     * already have isLoading set or some sections filled.
     */
    init {
        loadInitialData()
    }

    /**
     * 处理用户事件
     */
    fun onEvent(event: IndexUiEvent) {
        // Each event maps to one private handler. Navigation handlers act at once, while reload,
        // toggle and filter handlers launch their own coroutine in viewModelScope and update state
        // later.
        when (event) {
            is IndexUiEvent.SearchQueryChanged -> updateSearchQuery(event.query)
            is IndexUiEvent.CategorySelected -> selectCategory(event.categoryId)
            is IndexUiEvent.OutfitClicked -> navigateToOutfitDetail(event.outfitId)
            is IndexUiEvent.LikeOutfit -> toggleLikeOutfit(event.outfitId)
            is IndexUiEvent.FollowBlogger -> toggleFollowBlogger(event.bloggerId)
            is IndexUiEvent.BloggerClicked -> navigateToBloggerProfile(event.bloggerId)
            is IndexUiEvent.BannerClicked -> handleBannerClick(event.bannerId)
            is IndexUiEvent.ProductClicked -> navigateToProductDetail(event.productId)
            is IndexUiEvent.AuthorClicked -> navigateToAuthorProfile(event.authorId)
            is IndexUiEvent.AiDressingClicked -> navigateToAiDressing()
            is IndexUiEvent.StyleReviewClicked -> navigateToStyleReview()
            is IndexUiEvent.DressingAssistantClicked -> navigateToDressingAssistant()
            is IndexUiEvent.TodayDressingClicked -> navigateToTodayDressing()
            is IndexUiEvent.ChangeRecommendationClicked -> changeRecommendation()
            is IndexUiEvent.ViewDetailClicked -> navigateToRecommendationDetail()
            is IndexUiEvent.ViewAllProductsClicked -> TODO()
            is IndexUiEvent.Refresh -> refreshData()
            is IndexUiEvent.Retry -> retryLoad()
            is IndexUiEvent.SearchClicked -> navigateToSearch()
            is IndexUiEvent.ProfileClicked -> navigateToProfile()
        }
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            // isLoading is raised before any loader runs and lowered only after the last of the
            // seven calls, so one indicator covers the whole sequence; error is not cleared here,
            // which is why retryLoad clears it first.
            _uiState.value = _uiState.value.copy(isLoading = true)
            
            // The loaders run in sequence, so if one throws, the ones after it are skipped and any
            // sections already written stay in the state.
            try {
                // 加载用户信息
                loadUserInfo()
                
                // 加载各模块数据
                loadBanners()
                loadRecommendedProducts()
                loadTodayOutfits()
                loadPopularCategories()
                loadInspirationOutfits()
                loadRecommendedBloggers()
                
                _uiState.value = _uiState.value.copy(isLoading = false)
            } catch (e: Exception) {
                // An exception without a message is reported as the fixed text 加载失败, and isLoading
                // is lowered in both branches so the indicator is not left on.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "加载失败"
                )
            }
        }
    }

    /**
     * The refresh path sets isRefreshing instead of isLoading and calls the same loaders except
     * loadPopularCategories, so the category list keeps whatever the initial load put there.
     */
    private fun refreshData() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isRefreshing = true)
            
            try {
                loadUserInfo()
                loadBanners()
                loadRecommendedProducts()
                loadTodayOutfits()
                loadInspirationOutfits()
                loadRecommendedBloggers()
                
                _uiState.value = _uiState.value.copy(isRefreshing = false)
            } catch (e: Exception) {
                // Same handling as the initial load, with 刷新失败 as the fallback text when the
                // exception has no message.
                _uiState.value = _uiState.value.copy(
                    isRefreshing = false,
                    error = e.message ?: "刷新失败"
                )
            }
        }
    }

    /**
     * Clears error synchronously before the new load coroutine starts, so the screen can drop its
     * error view at once; the load then sets isLoading as usual.
     */
    private fun retryLoad() {
        _uiState.value = _uiState.value.copy(error = null)
        loadInitialData()
    }

    /**
     * Only stores the text in state; nothing in this class filters by it or passes it to the
     * search route.
     */
    private fun updateSearchQuery(query: String) {
        _uiState.value = _uiState.value.copy(searchQuery = query)
    }

    /**
     * selectedCategoryId is written synchronously, before the filter coroutine runs.
     */
    private fun selectCategory(categoryId: Long) {
        _uiState.value = _uiState.value.copy(selectedCategoryId = categoryId)
        // 根据分类ID过滤灵感穿搭
        filterOutfitsByCategory(categoryId)
    }

    /**
     * Toggles the like on every outfit with this id in both today's and inspiration lists; an id
     * that matches nothing leaves both lists with the same contents.
     */
    private fun toggleLikeOutfit(outfitId: Long) {
        viewModelScope.launch {
            try {
                // 更新今日穿搭点赞状态
                val updatedTodayOutfits = _uiState.value.todayOutfits.map { outfit ->
                    if (outfit.id == outfitId) {
                        // The count moves by one in the direction opposite to the old flag: outfit
                        // 2, liked with 256, becomes unliked with 255, and outfit 1, unliked with
                        // 128, becomes liked with 129.
                        outfit.copy(
                            isLiked = !outfit.isLiked,
                            likeCount = if (outfit.isLiked) outfit.likeCount - 1 else outfit.likeCount + 1
                        )
                    } else {
                        outfit
                    }
                }
                
                // 更新灵感穿搭点赞状态
                val updatedInspirationOutfits = _uiState.value.inspirationOutfits.map { outfit ->
                    if (outfit.id == outfitId) {
                        outfit.copy(
                            isLiked = !outfit.isLiked,
                            likeCount = if (outfit.isLiked) outfit.likeCount - 1 else outfit.likeCount + 1
                        )
                    } else {
                        outfit
                    }
                }
                
                // Both lists are written in a single copy, so collectors never see one list
                // toggled and the other not.
                _uiState.value = _uiState.value.copy(
                    todayOutfits = updatedTodayOutfits,
                    inspirationOutfits = updatedInspirationOutfits
                )
            } catch (e: Exception) {
                // The message is built with a string template, so an exception without a message
                // shows the word null after the prefix.
                _uiState.value = _uiState.value.copy(
                    error = "操作失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Same toggle scheme as likes, applied to recommendedBloggers only.
     */
    private fun toggleFollowBlogger(bloggerId: Long) {
        viewModelScope.launch {
            try {
                val updatedBloggers = _uiState.value.recommendedBloggers.map { blogger ->
                    if (blogger.id == bloggerId) {
                        // Example: blogger 1, not followed with 12356 followers, becomes followed
                        // with 12357, and toggling again restores 12356.
                        blogger.copy(
                            isFollowed = !blogger.isFollowed,
                            followerCount = if (blogger.isFollowed) blogger.followerCount - 1 else blogger.followerCount + 1
                        )
                    } else {
                        blogger
                    }
                }
                
                _uiState.value = _uiState.value.copy(recommendedBloggers = updatedBloggers)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "操作失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Detail routes pass the id under the key "id"; toPage belongs to BaseViewModel, which decides
     * how the route and map are used.
     */
    private fun navigateToOutfitDetail(outfitId: Long) {
        toPage("outfit_detail", mapOf("id" to outfitId))
    }

    private fun navigateToBloggerProfile(bloggerId: Long) {
        toPage("blogger_profile", mapOf("id" to bloggerId))
    }

    /**
     * Routes without an id call toPage with the name alone.
     */
    private fun navigateToSearch() {
        toPage("search")
    }

    private fun navigateToProfile() {
        toPage("profile")
    }

    // 数据加载方法
    private suspend fun loadUserInfo() {
        // Fills both header fields in one copy; the values are fixed here, not read from appState.
        _uiState.value = _uiState.value.copy(
            avatarUrl = "https://example.com/avatar.jpg",
            userName = "时尚达人"
        )
    }

    /**
     * Each loader builds a fixed list and replaces its whole section rather than merging with what
     * is already there.
     */
    private suspend fun loadBanners() {
        val mockBanners = listOf(
            Banner(
                id = 1,
                pic = "https://cdn.example/banners/banner1.jpg"
            ),
            Banner(
                id = 2,
                pic = "https://cdn.example/banners/banner2.jpg"
            )
        )
        _uiState.value = _uiState.value.copy(banners = mockBanners)
    }

    /**
     * Prices are preformatted display strings, not numbers; changeRecommendation also calls this
     * loader.
     */
    private suspend fun loadRecommendedProducts() {
        val mockProducts = listOf(
            ProductItem(
                id = 1,
                imageUrl = "https://example.com/product1.jpg",
                name = "粉色西装套装",
                price = "￥299"
            ),
            ProductItem(
                id = 2,
                imageUrl = "https://example.com/product2.jpg",
                name = "白色衬衫",
                price = "￥159"
            ),
            ProductItem(
                id = 3,
                imageUrl = "https://example.com/product3.jpg",
                name = "黑色小脚裤",
                price = "￥199"
            )
        )
        _uiState.value = _uiState.value.copy(recommendedProducts = mockProducts)
    }

    /**
     * Replacing todayOutfits discards like toggles made since the last load, so a refresh restores
     * isLiked and likeCount to these values.
     */
    private suspend fun loadTodayOutfits() {
        val mockOutfits = listOf(
            OutfitItem(
                id = 1,
                title = "春日清新搭配",
                imageUrl = "https://example.com/outfit1.jpg",
                authorName = "小美",
                authorAvatar = "https://example.com/user1.jpg",
                likeCount = 128,
                isLiked = false,
                tags = listOf("清新", "春日", "日系"),
                style = "清新",
                season = "春",
                description = "春天到了，来一套清新的日系搭配吧"
            ),
            OutfitItem(
                id = 2,
                title = "职场优雅穿搭",
                imageUrl = "https://example.com/outfit2.jpg",
                authorName = "职场丽人",
                authorAvatar = "https://example.com/user2.jpg",
                likeCount = 256,
                isLiked = true,
                tags = listOf("职场", "优雅", "正式"),
                style = "正式",
                season = "四季",
                description = "适合职场的优雅搭配，展现专业气质"
            )
        )
        _uiState.value = _uiState.value.copy(todayOutfits = mockOutfits)
    }

    /**
     * Category ids 1 to 5 are the ids filterOutfitsByCategory matches on, and each name here is
     * the tag text that filter looks for.
     */
    private suspend fun loadPopularCategories() {
        val mockCategories = listOf(
            CategoryItem(
                id = 1,
                name = "日系",
                iconUrl = "ic_japanese",
                description = "清新自然的日系风格",
                productCount = 1234
            ),
            CategoryItem(
                id = 2,
                name = "韩系",
                iconUrl = "ic_korean",
                description = "时尚潮流的韩系风格",
                productCount = 987
            ),
            CategoryItem(
                id = 3,
                name = "欧美",
                iconUrl = "ic_western",
                description = "个性张扬的欧美风格",
                productCount = 756
            ),
            CategoryItem(
                id = 4,
                name = "职场",
                iconUrl = "ic_business",
                description = "专业优雅的职场穿搭",
                productCount = 543
            ),
            CategoryItem(
                id = 5,
                name = "休闲",
                iconUrl = "ic_casual",
                description = "舒适自在的休闲搭配",
                productCount = 876
            )
        )
        _uiState.value = _uiState.value.copy(popularCategories = mockCategories)
    }

    /**
     * Also called by filterOutfitsByCategory to restore the unfiltered list before each pass, so a
     * category change resets any like toggles on inspiration outfits.
     */
    private suspend fun loadInspirationOutfits() {
        val mockOutfits = listOf(
            OutfitItem(
                id = 3,
                title = "夏日海边度假风",
                imageUrl = "https://example.com/outfit3.jpg",
                authorName = "度假女孩",
                authorAvatar = "https://example.com/user3.jpg",
                likeCount = 89,
                isLiked = false,
                tags = listOf("度假", "海边", "夏日"),
                style = "度假",
                season = "夏",
                description = "海边度假必备穿搭，清爽又时尚"
            ),
            OutfitItem(
                id = 4,
                title = "街头潮流搭配",
                imageUrl = "https://example.com/outfit4.jpg",
                authorName = "街头达人",
                authorAvatar = "https://example.com/user4.jpg",
                likeCount = 312,
                isLiked = true,
                tags = listOf("街头", "潮流", "个性"),
                style = "街头",
                season = "四季",
                description = "展现个性的街头潮流穿搭"
            )
        )
        _uiState.value = _uiState.value.copy(inspirationOutfits = mockOutfits)
    }

    /**
     * Writes recommendedBloggers, resetting follow flags and counts changed by
     * toggleFollowBlogger.
     */
    private suspend fun loadRecommendedBloggers() {
        val mockBloggers = listOf(
            BloggerItem(
                id = 1,
                name = "时尚小美",
                avatarUrl = "https://example.com/blogger1.jpg",
                description = "专注日系风格穿搭分享",
                followerCount = 12356,
                isFollowed = false,
                tags = listOf("日系", "清新", "甜美")
            ),
            BloggerItem(
                id = 2,
                name = "职场女神",
                avatarUrl = "https://example.com/blogger2.jpg",
                description = "职场穿搭专家，分享优雅穿搭",
                followerCount = 8967,
                isFollowed = true,
                tags = listOf("职场", "优雅", "知性")
            )
        )
        _uiState.value = _uiState.value.copy(recommendedBloggers = mockBloggers)
    }

    // 根据分类ID过滤穿搭数据
    private fun filterOutfitsByCategory(categoryId: Long) {
        viewModelScope.launch {
            try {
                // This runs in a launched coroutine, so it reads state after any update queued
                // before it; selectedCategoryId is already set when it executes.
                // The full list is loaded again first, so each selection filters all outfits
                // rather than what an earlier selection left, and the else branch shows them all.
                loadInspirationOutfits()
                val allOutfits = _uiState.value.inspirationOutfits
                // Matching is exact on the tag string, so an outfit is kept only if one of its
                // tags equals the category name. Ids outside 1 to 5 fall to else: categoryId 7,
                // for example, keeps both loaded inspiration outfits.
                val filteredOutfits = when (categoryId) {
                    1L -> allOutfits.filter { it.tags.contains("日系") }
                    2L -> allOutfits.filter { it.tags.contains("韩系") }
                    3L -> allOutfits.filter { it.tags.contains("欧美") }
                    4L -> allOutfits.filter { it.tags.contains("职场") }
                    5L -> allOutfits.filter { it.tags.contains("休闲") }
                    else -> allOutfits
                }
                // Only inspirationOutfits is filtered; todayOutfits and the other sections are not
                // touched by a category choice.
                _uiState.value = _uiState.value.copy(inspirationOutfits = filteredOutfits)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "筛选失败: ${e.message}")
            }
        }
    }

    /**
     * Banner, product and author clicks follow the same id-map pattern as the outfit route.
     */
    private fun handleBannerClick(bannerId: Long) {
        // 处理Banner点击事件
        toPage("banner_detail", mapOf("id" to bannerId))
    }

    private fun navigateToProductDetail(productId: Long) {
        // 导航到商品详情页
        toPage("product_detail", mapOf("id" to productId))
    }

    private fun navigateToAuthorProfile(authorId: Long) {
        // 导航到作者主页
        toPage("author_profile", mapOf("id" to authorId))
    }

    private fun navigateToAiDressing() {
        // 导航到AI智能穿搭页面
        toPage("ai_dressing")
    }

    private fun navigateToStyleReview() {
        // 导航到穿搭点评页面
        toPage("style_review")
    }

    private fun navigateToDressingAssistant() {
        // 导航到穿搭助手页面
        toPage("dressing_assistant")
    }

    private fun navigateToTodayDressing() {
        // 导航到今日穿搭页面
        toPage("today_dressing")
    }

    /**
     * Reloads recommendedProducts through the startup loader without touching isLoading or
     * isRefreshing, so no indicator shows during this reload.
     */
    private fun changeRecommendation() {
        // 切换推荐商品
        viewModelScope.launch {
            try {
                // 重新加载推荐商品
                loadRecommendedProducts()
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "加载失败: ${e.message}")
            }
        }
    }

    private fun navigateToRecommendationDetail() {
        // 导航到推荐详情页
        toPage("recommendation_detail")
    }
}
