package org.solvarix.dress.features.common.utils

/**
 * 链接路由工具类
 *
 * 用于解析和处理应用内部链接跳转逻辑
 * 支持两种模式：
 * 1. 应用内部详情页跳转 (post://detail/{id})
 * 2. 内置 WebView 跳转 (http:// / https://)
 */
object LinkRouter {

    /**
     * 链接类型
     */
    enum class LinkType {
        POST_DETAIL, // 穿搭详情链接
        WEB_URL,     // 普通网页链接
        UNKNOWN      // 未知类型
    }

    /**
     * 解析链接类型
     *
     * 支持的格式:
     * - post://detail/123       (标准 scheme)
     * - dress://post/detail/123 (自定义 scheme)
     * - /post/detail/123        (相对路径)
     * - post/detail/123         (简化路径)
     * - http://example.com      (普通 HTTP)
     * - https://example.com     (HTTPS)
     *
     * @param url 待解析的链接
     * @return 链接类型
     */
    fun parseLinkType(url: String?): LinkType {
        // Null, empty or whitespace-only input is the only case that yields UNKNOWN.
        if (url.isNullOrBlank()) return LinkType.UNKNOWN

        // Surrounding whitespace is dropped so pasted links still match the anchored patterns
        // below.
        val trimmedUrl = url.trim()

        // 1. 检查是否是穿搭详情链接
        val detailPatterns = listOf(
            // 标准格式: post://detail/123
            Regex("^post://detail/(\\d+)$", RegexOption.IGNORE_CASE),
            // 自定义 scheme: dress://post/detail/123
            Regex("^dress://post/detail/(\\d+)$", RegexOption.IGNORE_CASE),
            // 相对路径: /post/detail/123
            Regex("^/post/detail/(\\d+)$", RegexOption.IGNORE_CASE),
            // 简化格式: post/detail/123
            Regex("^post/detail/(\\d+)$", RegexOption.IGNORE_CASE)
        )

        for (pattern in detailPatterns) {
            if (pattern.matches(trimmedUrl)) {
                return LinkType.POST_DETAIL
            }
        }

        // 2. 检查是否是普通网页链接
        if (trimmedUrl.startsWith("http://", ignoreCase = true) ||
            trimmedUrl.startsWith("https://", ignoreCase = true)
        ) {
            // Any non-blank text that is not a detail link ends up as WEB_URL, whether or not it
            // has an http(s) scheme.
            return LinkType.WEB_URL
        }

        // 3. 其他情况默认当作网页链接处理
        return LinkType.WEB_URL
    }

    /**
     * 从 URL 中提取穿搭 ID
     *
     * @param url 详情页链接
     * @return 穿搭 ID，如果解析失败则返回 null
     */
    fun extractPostId(url: String?): Long? {
        if (url.isNullOrBlank()) return null

        val trimmedUrl = url.trim()

        // These must stay in step with the patterns in parseLinkType, or a link typed POST_DETAIL
        // could yield no ID here.
        val detailPatterns = listOf(
            Regex("^post://detail/(\\d+)$", RegexOption.IGNORE_CASE),
            Regex("^dress://post/detail/(\\d+)$", RegexOption.IGNORE_CASE),
            Regex("^/post/detail/(\\d+)$", RegexOption.IGNORE_CASE),
            Regex("^post/detail/(\\d+)$", RegexOption.IGNORE_CASE)
        )

        for (pattern in detailPatterns) {
            val match = pattern.find(trimmedUrl)
            if (match != null) {
                // The digits can overflow Long, for example twenty nines, so toLongOrNull gives
                // null and the next pattern is tried; if none yields a value, the result is null.
                match.groupValues[1].toLongOrNull()?.let { return it }
            }
        }

        return null
    }

    /**
     * 构建穿搭详情的路由路径
     */
    fun buildPostDetailRoute(postId: Long): String {
        // With postId 42 this gives "post/detail/42", which is the simplified form that
        // extractPostId also accepts.
        return "post/detail/{postId}".replace("{postId}", postId.toString())
    }

    /**
     * 构建 WebView 页面的路由路径
     */
    fun buildWebViewRoute(url: String, title: String = "详情"): String {
        val encodedUrl = UrlUtils.encode(url)
        val encodedTitle = UrlUtils.encode(title)
        return "common/webview/$encodedUrl?title=$encodedTitle"
    }
}
