package org.solvarix.dress.features.home

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.solvarix.dress.BackendRule
import org.solvarix.dress.MainActivity
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.common.NavigationEvent
import org.solvarix.dress.features.common.utils.LinkRouter
import org.solvarix.dress.features.home.ui.HomeViewModel
import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.post.viewmodel.PostDetailViewModel
import org.solvarix.dress.shows
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.state.LoadMoreState
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val server = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val koin get() = KoinPlatform.getKoin()

    private fun home() = HomeViewModel(koin.get(), koin.get(), koin.get()).also {
        waitUntil { it.listData.value.isNotEmpty() && it.pageData.value.weatherInfo != null && it.pageData.value.banners.isNotEmpty() }
    }

    /** The route [action] asks the app to open. */
    private fun routeOf(action: () -> Unit): String {
        var route: String? = null
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            route = koin.get<AppNavigator>().navigationEvents.filterIsInstance<NavigationEvent.NavigateTo>().first().route
        }
        action()
        waitUntil { route != null }
        job.cancel()
        return route!!
    }

    @Test
    fun homeShowsWeatherBannersAndPostsAndLoadsTheNextPageAtTheEnd() {
        val model = home()
        assertEquals("上海", model.pageData.value.weatherInfo!!.cityName)
        assertEquals(listOf("本周穿搭", "换季指南"), model.pageData.value.banners.map { it.description })
        assertEquals((15 downTo 6).map { "穿搭分享 $it" }, model.listData.value.map { it.title })
        model.onLoadMore()
        waitUntil { model.loadMoreState.value == LoadMoreState.NoMore }
        assertEquals(15, model.listData.value.size)
    }

    @Test
    fun aPostOpensItsDetailWithImagesAndText() {
        val post = home().listData.value.first()
        val detail = PostDetailViewModel(koin.get(), koin.get(), koin.get(), SavedStateHandle(mapOf("postId" to post.id)))
        waitUntil { detail.uiState.value is BaseNetWorkUiState.Success }
        val data = (detail.uiState.value as BaseNetWorkUiState.Success<PostDetail>).data
        assertEquals("今日穿搭 15：简单舒适。", data.content)
        assertEquals(2, data.imgListUrl.size)
        assertEquals(post.mainImgUrl, data.imgListUrl.first())
    }

    @Test
    fun bannerLinksOpenAPostOrTheWebPageTheyCarry() {
        val model = home()
        val (postBanner, webBanner) = model.pageData.value.banners
        assertEquals("post/detail/${model.listData.value.first().id}", routeOf { model.navigateByLink(postBanner.path) })
        assertEquals(LinkRouter.buildWebViewRoute(webBanner.path, "详情"), routeOf { model.navigateByLink(webBanner.path) })
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theWeatherOpensTheWebPageWithItsUrl() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.shows("同意") }
            compose.onNodeWithText("同意").performClick()
            compose.waitUntil(10_000) { compose.shows("跳过") }
            compose.onNodeWithText("跳过").performClick()
            compose.waitUntil(10_000) { compose.shows("上海", substring = true) }
            compose.onNodeWithText("上海", substring = true).performClick()
            compose.waitUntil(10_000) { compose.shows("天气详情") }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val web = webViews(activity.window.decorView).single()
                assertEquals("${server.backend.url}/pages/weather", shadowOf(web).lastLoadedUrl)
            }
        }
    }

    @Test
    fun linkRouterKnowsPostLinksAndTreatsTheRestAsWebPages() {
        for (link in listOf("post://detail/7", "DRESS://post/detail/7", "/post/detail/7", " post/detail/7 ")) {
            assertEquals(link, LinkRouter.LinkType.POST_DETAIL, LinkRouter.parseLinkType(link))
            assertEquals(7L, LinkRouter.extractPostId(link))
        }
        assertEquals(LinkRouter.LinkType.WEB_URL, LinkRouter.parseLinkType("https://example.com/post/detail/7"))
        assertEquals(LinkRouter.LinkType.WEB_URL, LinkRouter.parseLinkType("post://detail/x"))
        assertEquals(LinkRouter.LinkType.UNKNOWN, LinkRouter.parseLinkType("  "))
        assertNull(LinkRouter.extractPostId("https://example.com/post/detail/7"))
    }
}
