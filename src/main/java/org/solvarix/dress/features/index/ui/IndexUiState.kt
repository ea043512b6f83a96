/*
 * Describes the home screen as one immutable state, plus the actions a user can take on it. By
 * default every list is empty and every flag is false, so the screen can draw before anything
 * loads. The item classes carry display-ready fields. Events flow the other way: each data class
 * carries the id it acts on, and each data object is an action with no argument.
 */
package org.solvarix.dress.features.index.ui

import org.solvarix.dress.features.model.Banner

/**
 * 首页状态：用户、轮播、推荐商品、今日穿搭、热门分类、灵感穿搭、推荐博主
 */
data class IndexUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val searchQuery: String = "",
    val selectedCategoryId: Long? = null,
    val avatarUrl: String = "",
    val userName: String = "",
    val banners: List<Banner> = emptyList(),
    val recommendedProducts: List<ProductItem> = emptyList(),
    val todayOutfits: List<OutfitItem> = emptyList(),
    val popularCategories: List<CategoryItem> = emptyList(),
    val inspirationOutfits: List<OutfitItem> = emptyList(),
    val recommendedBloggers: List<BloggerItem> = emptyList(),
)

/**
 * price is held as text, not as a number to compute with.
 */
data class ProductItem(val id: Long, val imageUrl: String, val name: String, val price: String)

/**
 * isLiked goes with LikeOutfit, which carries only the outfit id.
 */
data class OutfitItem(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val authorName: String,
    val authorAvatar: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val tags: List<String>,
    val style: String,
    val season: String,
    val description: String,
)

data class CategoryItem(val id: Long, val name: String, val iconUrl: String, val description: String, val productCount: Int)

/**
 * isFollowed goes with FollowBlogger, which carries only the blogger id.
 */
data class BloggerItem(
    val id: Long,
    val name: String,
    val avatarUrl: String,
    val description: String,
    val followerCount: Int,
    val isFollowed: Boolean,
    val tags: List<String>,
)

/**
 * 首页用户事件
 */
sealed interface IndexUiEvent {
    /**
     * Carries the text as typed, while SearchClicked carries none.
     */
    data class SearchQueryChanged(val query: String) : IndexUiEvent
    /**
     * Carries a non-null id, while selectedCategoryId uses null to mean no category is picked.
     */
    data class CategorySelected(val categoryId: Long) : IndexUiEvent
    data class OutfitClicked(val outfitId: Long) : IndexUiEvent
    data class LikeOutfit(val outfitId: Long) : IndexUiEvent
    data class FollowBlogger(val bloggerId: Long) : IndexUiEvent
    data class BloggerClicked(val bloggerId: Long) : IndexUiEvent
    data class BannerClicked(val bannerId: Long) : IndexUiEvent
    data class ProductClicked(val productId: Long) : IndexUiEvent
    data class AuthorClicked(val authorId: Long) : IndexUiEvent
    data object AiDressingClicked : IndexUiEvent
    data object StyleReviewClicked : IndexUiEvent
    data object DressingAssistantClicked : IndexUiEvent
    data object TodayDressingClicked : IndexUiEvent
    data object ChangeRecommendationClicked : IndexUiEvent
    data object ViewDetailClicked : IndexUiEvent
    data object ViewAllProductsClicked : IndexUiEvent
    data object Refresh : IndexUiEvent
    data object Retry : IndexUiEvent
    data object SearchClicked : IndexUiEvent
    data object ProfileClicked : IndexUiEvent
}
