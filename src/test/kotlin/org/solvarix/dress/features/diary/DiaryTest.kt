/*
 * Runs DiaryViewModel and DiaryHistoryViewModel against the stub backend as a logged-in user. The
 * tests save a photo for a date, read it back for that date only, delete it, and page through the
 * history. Each view model is built fresh from the Koin container, so a reading instance sees only
 * what the backend stored and nothing held in the saving instance.
 */
package org.solvarix.dress.features.diary

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.diary.viewmodel.DiaryViewModel
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryViewModel
import org.solvarix.dress.login
import org.solvarix.dress.state.LoadMoreState
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    @get:Rule
    val server = BackendRule()

    /**
     * A getter, so the Koin instance is looked up at each use and not once at construction.
     */
    private val koin get() = KoinPlatform.getKoin()

    private fun diary() = DiaryViewModel(koin.get(), koin.get(), koin.get(), koin.get())

    /** Picks [date] and waits for its entry (or its absence) to load. */
    private fun DiaryViewModel.open(date: LocalDate) {
        onDateChange(date)
        // Waiting for both the date and the end of loading ensures the state shown belongs to this
        // date and not to the previous one.
        waitUntil { uiState.value.selectedDate == date && !uiState.value.isLoading }
    }

    private fun DiaryViewModel.save(date: LocalDate) {
        open(date)
        // Selecting an image triggers the upload and save; a saved entry has a diaryId and no
        // upload in progress.
        onImageSelected(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).asImageBitmap())
        waitUntil { uiState.value.diaryId != null && !uiState.value.isUploading }
    }

    @Test
    fun aSavedPhotoShowsForItsDateOnlyAndDeletingItEmptiesTheDay() {
        // Saving needs a logged-in user on the backend.
        server.login()
        val day = LocalDate(2026, 12, 1)
        diary().save(day)

        // A second instance proves that the URL comes from the server.
        val page = diary()
        page.open(day)
        assert(page.uiState.value.networkImageUrl!!.startsWith(server.backend.url))
        page.open(LocalDate(2026, 12, 2))
        assertNull(page.uiState.value.networkImageUrl)

        page.open(day)
        page.onDeletePhoto()
        // Removing the entry takes both calls, onDeletePhoto and then deleteItem.
        page.deleteItem()
        waitUntil { page.uiState.value.networkImageUrl == null }
        page.open(day)
        assertNull(page.uiState.value.diaryId)
        // The backend itself holds no diary afterwards, not just the view model.
        assertFalse(server.backend.diaries.entries.isNotEmpty())
    }

    @Test
    fun historyPagesThroughEntriesNewestFirstAndSwitchesLayout() {
        server.login()
        val model = diary()
        // Saves twelve entries, for November 1 to 12.
        for (day in 1..12) model.save(LocalDate(2026, 11, day))

        val history = DiaryHistoryViewModel(koin.get(), koin.get(), koin.get())
        waitUntil { history.listData.value.isNotEmpty() }
        // Page one holds ten entries, newest first, which gives days 12 down to 3.
        assertEquals((12 downTo 3).map { "2026-11-%02d".format(it) }, history.listData.value.map { it.date })
        history.onLoadMore()
        waitUntil { history.loadMoreState.value == LoadMoreState.NoMore }
        // The second page brings the remaining two, and then NoMore.
        assertEquals(listOf("2026-11-02", "2026-11-01"), history.listData.value.drop(10).map { it.date })

        // Grid is the starting layout, and one toggle switches to list.
        assert(history.layoutState.value.isGridView)
        history.toggleLayout()
        assertFalse(history.layoutState.value.isGridView)
    }
}
