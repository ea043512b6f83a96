/*
 * Runs the home feed, post detail, banner and web links, index categories and LinkRouter against
 * the stub backend. Some tests use view models built from Koin directly, and others launch
 * MainActivity. routeOf captures the next navigation route from AppNavigator. onHome clicks past
 * the consent and guide screens to reach the home page, and loadedUrl reads the URL of the single
 * WebView through its Robolectric shadow. The backend rule runs outside the Compose rule, so the
 * server is up before any activity starts.
 */
package org.solvarix.dress.features.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.solvarix.dress.features.home.repositories.PageNetworkDataSource
import org.solvarix.dress.features.home.repositories.PageRepository
import org.solvarix.dress.features.home.ui.HomeViewModel
import org.solvarix.dress.features.index.ui.IndexUiEvent
import org.solvarix.dress.features.index.ui.IndexViewModel
import org.solvarix.dress.features.model.WeatherInfo
import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.post.viewmodel.PostDetailViewModel
import org.solvarix.dress.shows
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.state.LoadMoreState
import org.solvarix.dress.waitUntil
import stubs.backend.Post

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val server = BackendRule()

    /**
     * An empty rule sets no content of its own; it attaches to the activity that ActivityScenario
     * launches.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val koin get() = KoinPlatform.getKoin()

    /**
     * Posts, weather and banners load independently, so home() waits for all three.
     */
    private fun home() = HomeViewModel(koin.get(), koin.get(), koin.get()).also {
        waitUntil { it.listData.value.isNotEmpty() && it.pageData.value.weatherInfo != null && it.pageData.value.banners.isNotEmpty() }
    }

    /** The route [action] asks the app to open. */
    private fun routeOf(action: () -> Unit): String {
        var route: String? = null
        // An Unconfined launch runs at once up to its first suspension, so the collector is
        // subscribed before action emits.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            route = koin.get<AppNavigator>().navigationEvents.filterIsInstance<NavigationEvent.NavigateTo>().first().route
        }
        action()
        waitUntil { route != null }
        // Cancelling the job stops the collector after it has read the first route.
        job.cancel()
        return route!!
    }

    @Test
    fun homeShowsWeatherBannersAndPostsAndLoadsTheNextPageAtTheEnd() {
        val model = home()
        assertEquals("上海", model.pageData.value.weatherInfo!!.cityName)
        assertEquals(listOf("本周穿搭", "换季指南"), model.pageData.value.banners.map { it.description })
        // Page one holds the ten newest of fifteen posts, 15 down to 6.
        assertEquals((15 downTo 6).map { "穿搭分享 $it" }, model.listData.value.map { it.title })
        model.onLoadMore()
        waitUntil { model.loadMoreState.value == LoadMoreState.NoMore }
        // The second page adds the last five, and then the state is NoMore.
        assertEquals(15, model.listData.value.size)
    }

    @Test
    fun aPostOpensItsDetailWithImagesAndText() {
        val post = home().listData.value.first()
        // The post id reaches the view model through SavedStateHandle under the postId key.
        val detail = PostDetailViewModel(koin.get(), koin.get(), koin.get(), SavedStateHandle(mapOf("postId" to post.id)))
        waitUntil { detail.uiState.value is BaseNetWorkUiState.Success }
        val data = (detail.uiState.value as BaseNetWorkUiState.Success<PostDetail>).data
        assertEquals("今日穿搭 15：简单舒适。", data.content)
        assertEquals(2, data.imgListUrl.size)
        // The first detail image is the same as the main image in the list.
        assertEquals(post.mainImgUrl, data.imgListUrl.first())
    }

    @Test
    fun bannerLinksOpenAPostOrTheWebPageTheyCarry() {
        val model = home()
        // The first banner links to a post, and the second to a web page.
        val (postBanner, webBanner) = model.pageData.value.banners
        assertEquals("post/detail/${model.listData.value.first().id}", routeOf { model.navigateByLink(postBanner.path) })
        // Web links open through buildWebViewRoute with the title passed here.
        assertEquals(LinkRouter.buildWebViewRoute(webBanner.path, "详情"), routeOf { model.navigateByLink(webBanner.path) })
    }

    /**
     * Walks the view tree depth first and collects every WebView.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the app past consent and guide, and runs [block] on the home page. */
    private fun onHome(block: (ActivityScenario<MainActivity>) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.shows("同意") }
            // Accepts the consent screen.
            compose.onNodeWithText("同意").performClick()
            compose.waitUntil(10_000) { compose.shows("跳过") }
            // Skips the guide.
            compose.onNodeWithText("跳过").performClick()
            // The home page counts as shown once the weather city text appears.
            compose.waitUntil(10_000) { compose.shows("上海", substring = true) }
            block(scenario)
        }

    private fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        // Waiting for idle lets navigation and the WebView load finish before the URL is read.
        compose.waitForIdle()
        var url: String? = null
        // single() fails unless exactly one WebView is on screen.
        scenario.onActivity { url = shadowOf(webViews(it.window.decorView).single()).lastLoadedUrl }
        return url
    }

    @Test
    fun theWeatherOpensTheWebPageWithItsUrl() = onHome { scenario ->
        compose.onNodeWithText("上海", substring = true).performClick()
        compose.waitUntil(10_000) { compose.shows("天气详情") }
        // Tapping the weather opens the backend's weather page.
        assertEquals("${server.backend.url}/pages/weather", loadedUrl(scenario))
    }

    @Test
    fun aWebLinkWithEncodedCharactersInItsQueryLoadsAsWritten() = onHome { scenario ->
        val link = "${server.backend.url}/pages/weather?city=a%26b%2Fc&q=%25"
        // Navigates straight to the web route, without going through a banner.
        runBlocking { koin.get<AppNavigator>().navigateTo(LinkRouter.buildWebViewRoute(link)) }
        compose.waitUntil(10_000) { compose.shows("详情") }
        // The escapes %26, %2F and %25 must pass through the route and reach the WebView without
        // being decoded.
        assertEquals(link, loadedUrl(scenario))
    }

    @Test
    fun aPostThatFailedToLoadShowsAfterRetry() = onHome {
        // A fresh id matches no post yet, so the first load fails.
        val id = server.backend.nextId()
        runBlocking { koin.get<AppNavigator>().navigateTo("post/detail/$id") }
        compose.waitUntil(10_000) { compose.shows("点击重试") }
        // The post is added only after the failure, so only the retry can show it.
        server.backend.posts.add(Post(id, "新帖", "用户", "重试后可见。", listOf("/pictures/new.png")))
        compose.onNodeWithText("点击重试").performClick()
        compose.waitUntil(10_000) { compose.shows("重试后可见。") }
    }

    @Test
    fun aWeatherFailureLeavesThePostsShown() {
        val answer = CompletableDeferred<Unit>()
        // Delegates everything to the real source except getWeather, which throws only after
        // answer completes, so the posts load first.
        val source = object : PageNetworkDataSource by koin.get<PageNetworkDataSource>() {
            override suspend fun getWeather(): NetworkResponse<WeatherInfo> = answer.await().let { error("offline") }
        }
        val model = HomeViewModel(koin.get(), koin.get(), PageRepository(source, koin.get()))
        waitUntil { model.listData.value.isNotEmpty() }
        answer.complete(Unit)
        // Running the main looper lets the weather failure be handled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The failed weather request does not move the list state away from Success.
        assertEquals(BaseNetWorkListUiState.Success, model.uiState.value)
    }

    @Test
    fun indexCategoriesFilterTheWholeInspirationList() {
        val index = IndexViewModel(koin.get(), koin.get())
        waitUntil { index.uiState.value.inspirationOutfits.isNotEmpty() }
        val all = index.uiState.value.inspirationOutfits
        index.onEvent(IndexUiEvent.CategorySelected(1))
        // Category 1 matches no outfit, and category 0 restores the full list.
        waitUntil { index.uiState.value.inspirationOutfits.isEmpty() }
        index.onEvent(IndexUiEvent.CategorySelected(0))
        waitUntil { index.uiState.value.inspirationOutfits == all }
    }

    @Test
    fun linkRouterKnowsPostLinksAndTreatsTheRestAsWebPages() {
        for (link in listOf("post://detail/7", "DRESS://post/detail/7", "/post/detail/7", " post/detail/7 ")) {
            assertEquals(link, LinkRouter.LinkType.POST_DETAIL, LinkRouter.parseLinkType(link))
            assertEquals(7L, LinkRouter.extractPostId(link))
        }
        // An http link with the same path still counts as a web page.
        assertEquals(LinkRouter.LinkType.WEB_URL, LinkRouter.parseLinkType("https://example.com/post/detail/7"))
        // A non-numeric id falls back to a web page.
        assertEquals(LinkRouter.LinkType.WEB_URL, LinkRouter.parseLinkType("post://detail/x"))
        // A blank link is UNKNOWN.
        assertEquals(LinkRouter.LinkType.UNKNOWN, LinkRouter.parseLinkType("  "))
        // No post id is read from a web link.
        assertNull(LinkRouter.extractPostId("https://example.com/post/detail/7"))
    }
}
