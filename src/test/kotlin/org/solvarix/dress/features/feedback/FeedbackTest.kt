/*
 * Runs feedback submission and the feedback list against the stub backend as a logged-in user. A
 * submit page is usable only once its uiState reaches Success, which carries the feedback types
 * that the form picks from. Submissions are checked on the backend's store, and list order and
 * type names are checked through FeedbackListViewModel.
 */
package org.solvarix.dress.features.feedback

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.components.image.ImageCacheManager
import org.solvarix.dress.features.feedback.viewmodel.FEEDBACK_IMAGE_KEY
import org.solvarix.dress.features.feedback.viewmodel.FeedbackListViewModel
import org.solvarix.dress.features.feedback.viewmodel.FeedbackSubmitViewModel
import org.solvarix.dress.login
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val server = BackendRule()

    private val koin get() = KoinPlatform.getKoin()

    /**
     * The page must wait for Success, because the selectable types come from that state.
     */
    private fun submitPage() = FeedbackSubmitViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get()).also {
        waitUntil { it.uiState.value is BaseNetWorkUiState.Success }
    }

    /**
     * The cast holds only after submitPage's wait.
     */
    private fun FeedbackSubmitViewModel.types() = (uiState.value as BaseNetWorkUiState.Success).data

    @Test
    fun submittedFeedbackWithAnImageComesFirstInTheList() {
        server.login()
        // Each of the two submissions uses a new page; the second takes type index 1 and attaches
        // an image.
        listOf("第一条", "页面加载慢").forEachIndexed { i, content ->
            val page = submitPage()
            page.selectType(page.types()[i])
            page.updateContent(content)
            if (i == 1) {
                // The bitmap is cached under FEEDBACK_IMAGE_KEY first, because onImageSelected
                // takes only the key.
                runBlocking { ImageCacheManager.cacheImage(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).asImageBitmap(), FEEDBACK_IMAGE_KEY) }
                page.onImageSelected(FEEDBACK_IMAGE_KEY)
                // One entry in imageUrls means the upload has finished.
                waitUntil { page.form.value.imageUrls.size == 1 }
            }
            page.submit()
            // Waits for the backend to store submission i+1 before the next one starts.
            waitUntil { server.backend.feedbacks.feedbacks.size == i + 1 }
        }
        val list = FeedbackListViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        // The list and the type names load separately, so the test waits for both.
        waitUntil { list.listData.value.size == 2 && list.typeNames.value.isNotEmpty() }
        val newest = list.listData.value.first()
        assertEquals("页面加载慢", newest.content)
        // typeNames is keyed by the feedback's type value.
        assertEquals("问题反馈", list.typeNames.value[newest.type])
        assertTrue(newest.images!!.single().startsWith(server.backend.url))
    }

    @Test
    fun emptyContentIsRefused() {
        server.login()
        val page = submitPage()
        page.selectType(page.types().first())
        // Whitespace-only content counts as empty.
        page.updateContent("   ")
        page.submit()
        // Rejection happens at once, with no wait, and nothing reaches the backend.
        assertEquals("请输入反馈内容", page.form.value.error)
        assertTrue(server.backend.feedbacks.feedbacks.isEmpty())
    }
}
