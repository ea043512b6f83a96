/*
 * Tests the AI try-on, outfit review and helper view models against the backend that BackendRule
 * starts, after logging a user in. Each view model is built by hand from Koin's instances and
 * driven through its public calls, and waitUntil polls its uiState while it idles the main looper.
 * The last test checks that empty input is refused with a message and that no try-on reaches the
 * backend.
 */
package org.solvarix.dress.features.ai

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.ai.viewmodel.AiChangeClothViewModel
import org.solvarix.dress.features.ai.viewmodel.AiHelperViewModel
import org.solvarix.dress.features.ai.viewmodel.AiReviewViewModel
import org.solvarix.dress.login
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class AiTest {
    @get:Rule
    val server = BackendRule()

    private val koin get() = KoinPlatform.getKoin()

    /**
     * Makes a small solid-colour upload. The colour is the only thing that differs between calls,
     * so the model photo and the cloth photo are distinct images.
     */
    private fun photo(color: Int) = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.asImageBitmap()

    /**
     * The review page takes five Koin instances and an empty SavedStateHandle, so it gets no saved
     * keys.
     */
    private fun review() = AiReviewViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), SavedStateHandle())

    @Test
    fun tryOnWithAModelPhotoAndAClothEndsWithAResultImageAfterProgress() {
        server.login()
        val model = AiChangeClothViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        model.onModelImageSelected(photo(0xFFFF0000.toInt()))
        // Waits until the model image is set and its upload has finished before the cloth is
        // added. The next wait does the same for the cloth before the try-on starts.
        waitUntil { model.uiState.value.modelImage != null && !model.uiState.value.isUploading }
        model.onClothImageSelected(photo(0xFF0000FF.toInt()))
        waitUntil { model.uiState.value.clothImages.size == 1 && !model.uiState.value.isUploading }
        model.startChangeCloth()
        val progress = mutableSetOf<Int>()
        // progress is sampled on every poll, so the set holds each value seen. A value strictly
        // between 1 and 99 shows that intermediate progress was reported, not only the start and
        // the end.
        waitUntil { progress += model.uiState.value.progress; model.uiState.value.resultImg != null }
        assertTrue(progress.any { it in 1..99 })
        assertTrue(model.uiState.value.resultImg!!.startsWith(server.backend.url))
        assertEquals(0, model.uiState.value.modelType)
    }

    @Test
    fun reviewOfAnUploadedPhotoGivesScoreAndSuggestionsTheSameEachTime() {
        server.login()
        // Two separate view models review the same photo. The assertEquals below requires the
        // whole result, score and suggestions, to match between the two runs.
        val scores = (1..2).map {
            val page = review()
            page.onImageSelected(photo(0xFF336699.toInt()))
            waitUntil { page.uiState.value.outfitImage != null }
            page.startReview()
            waitUntil { page.uiState.value.result != null }
            page.uiState.value.result!!
        }
        assertTrue(scores[0].score in 60..99)
        assertTrue(scores[0].suggestions.isNotEmpty())
        assertEquals(scores[0], scores[1])
    }

    @Test
    fun helperAnswersAQuestion() {
        server.login()
        val helper = AiHelperViewModel(koin.get(), koin.get(), koin.get())
        helper.ask("牛仔裤配什么鞋？")
        waitUntil { helper.uiState.value.answer != null }
        assertTrue(helper.uiState.value.answer!!.reply.contains("牛仔裤配什么鞋？"))
        assertEquals(2, helper.uiState.value.answer!!.suggestions.size)
    }

    @Test
    fun emptyRequestsAreRefusedWithAMessage() {
        server.login()
        val helper = AiHelperViewModel(koin.get(), koin.get(), koin.get())
        helper.ask("  ")
        assertEquals("请输入问题", helper.uiState.value.error)
        val tryOn = AiChangeClothViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        tryOn.startChangeCloth()
        assertEquals("请先添加衣服", tryOn.uiState.value.error)
        val page = review()
        page.startReview()
        assertEquals("请先选择穿搭照片", page.uiState.value.error)
        // After the three refusals the backend has recorded no try-on, so the empty try-on was
        // refused before any request was sent.
        assertTrue(server.backend.tryOns.isEmpty())
    }
}
