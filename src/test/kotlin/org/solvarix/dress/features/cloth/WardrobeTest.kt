/*
 * Tests the wardrobe against the BackendRule backend. Clothes are added through
 * AddClothConfirmViewModel, then read, edited, filtered and deleted through ClothIndexViewModel
 * and ClothDetailViewModel. Their uiState is polled with waitUntil. One test composes
 * ClothFilterBottomSheet alone on a fixed-size screen to check scrolling, and the last test checks
 * ClothFilterState's counting without the backend.
 */
package org.solvarix.dress.features.cloth

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.cloth.model.Thickness
import org.solvarix.dress.features.cloth.ui.ClothFilterBottomSheet
import org.solvarix.dress.features.cloth.ui.ClothFilterState
import org.solvarix.dress.features.cloth.viewmodel.AddClothConfirmViewModel
import org.solvarix.dress.features.cloth.viewmodel.ClothDetailViewModel
import org.solvarix.dress.features.cloth.viewmodel.ClothIndexViewModel
import org.solvarix.dress.login
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class WardrobeTest {
    @get:Rule(order = 0)
    val server = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val koin get() = KoinPlatform.getKoin()

    /** Adds a cloth of [subCategory] from a photo, as the confirm page does. */
    private fun addCloth(primary: Long, subCategory: Long) {
        // The image, primary category and sub-category are set before uploadCloth. The wait ends
        // on success or on error, and an error fails the assertion below with its message.
        val add = AddClothConfirmViewModel(koin.get(), koin.get(), koin.get())
        add.setSelectedImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).asImageBitmap())
        add.selectPrimaryCategory(primary)
        add.selectSubCategory(subCategory)
        add.uploadCloth()
        waitUntil { add.uiState.value.isUploadSuccess || add.uiState.value.error != null }
        assertEquals(null, add.uiState.value.error)
    }

    /**
     * Loads once and waits until loading has ended with at least one recent cloth. A cloth must
     * therefore be added first, or this times out.
     */
    private fun index() = ClothIndexViewModel(koin.get(), koin.get(), koin.get()).also {
        it.loadDataIfNeeded()
        waitUntil { !it.uiState.value.isLoading && it.uiState.value.recentClothes.isNotEmpty() }
    }

    @Test
    fun addedClothIsUploadedAndShownInTheOwnersIndexOnly() {
        server.login("13800001111")
        addCloth(1, 11)
        addCloth(2, 22)
        val state = index().uiState.value
        // Two clothes with different primary and sub-categories give two recent entries named by
        // sub-category. allItems is named by primary category, one name each.
        assertEquals(listOf("裙子", "T恤"), state.recentClothes.map { it.category })
        assertEquals(setOf("上装", "下装"), state.allItems.map { it.categoryName }.toSet())
        assertTrue(state.recentClothes.all { it.imgUrl.startsWith(server.backend.url) })

        // Logging in with another phone replaces the stored token. A new index then shows none of
        // the first user's clothes.
        server.login("13800002222")
        val other = ClothIndexViewModel(koin.get(), koin.get(), koin.get())
        other.refresh()
        waitUntil { !other.uiState.value.isPullToRefreshing && !other.uiState.value.isLoading }
        assertTrue(other.uiState.value.recentClothes.isEmpty())
    }

    @Test
    fun optionEditsShowOnDetailAndAColourAndSeasonFilterNarrowsTheIndex() {
        server.login()
        addCloth(1, 11)
        addCloth(1, 12)
        val shirt = index().uiState.value.recentClothes.first()

        val detail = ClothDetailViewModel(koin.get(), koin.get(), koin.get())
        detail.loadClothDetail(shirt.id)
        waitUntil { detail.uiState.value.clothDetail != null }
        // Each option edit is saved and shows in clothDetail. Loading the detail again afterwards
        // shows the server kept both the colour and the season.
        detail.selectColors(listOf(3L))
        waitUntil { detail.uiState.value.clothDetail?.colorIds == listOf(3L) }
        // true opens the season dialog as multi-choice; the thickness dialog below passes false
        // for single-choice.
        detail.openCommonOptionDialog("季节", org.solvarix.dress.features.cloth.model.Season.toCommonOptions(), true, "season")
        detail.confirmCommonOptionDialog(setOf(2L))
        waitUntil { detail.uiState.value.clothDetail?.seasonIds == listOf(2L) }
        detail.loadClothDetail(shirt.id)
        waitUntil { detail.uiState.value.clothDetail?.colorIds == listOf(3L) && detail.uiState.value.clothDetail?.seasonIds == listOf(2L) }
        // A single-choice dialog confirmed with nothing picked clears that option.
        detail.openCommonOptionDialog("厚度", Thickness.toCommonOptions(), false, "thickness")
        detail.confirmCommonOptionDialog(emptySet())
        // A cleared thickness reads back as id 0, and the dialog closes.
        waitUntil { detail.uiState.value.clothDetail?.thicknessId == 0L && !detail.uiState.value.showCommonOptionDialog }

        val filtered = index()
        // Only the first cloth was given colour 3 and season 2, so the filter must leave exactly
        // that cloth. With two groups set, hasActiveFilters is true.
        filtered.updateFilterState(ClothFilterState(colorIds = setOf(3L), seasonIds = setOf(2L)))
        filtered.applyFilters()
        waitUntil { filtered.uiState.value.recentClothes.size == 1 }
        assertEquals(shirt.id, filtered.uiState.value.recentClothes.single().id)
        assertTrue(filtered.uiState.value.filterState.hasActiveFilters())
    }

    @Test
    fun aReloadKeepsTheOpenFilterSheetAndItsCategories() {
        server.login()
        addCloth(1, 11)
        val model = index()
        // The sheet's categories load once it is opened. A refresh must keep both the open flag
        // and the loaded categories.
        model.showFilterBottomSheet(true)
        waitUntil { model.uiState.value.categories.isNotEmpty() }
        model.refresh()
        waitUntil { !model.uiState.value.isPullToRefreshing }
        assertTrue(model.uiState.value.showFilterBottomSheet)
        assertTrue(model.uiState.value.categories.isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w411dp-h600dp")
    fun aFilterSectionTappedFarDownIsScrolledToTheTop() {
        // The qualifiers give a 600dp-high screen. Tapping the thickness entry in the sheet's
        // navigation must scroll its section up.
        compose.setContent { ClothFilterBottomSheet(ClothFilterState(), emptyList(), emptyList(), {}, {}, {}) }
        compose.onNodeWithText("厚度").performClick()
        // The list's top is where the navigation's first entry starts.
        val top = compose.onNodeWithText("分类").getUnclippedBoundsInRoot().top
        // The second node with the thickness text is the section header. Its top must equal the
        // top of the navigation's first entry.
        assertEquals(top, compose.onAllNodesWithText("厚度")[1].getUnclippedBoundsInRoot().top)
    }

    @Test
    fun deletedClothLeavesTheIndex() {
        server.login()
        addCloth(3, 32)
        addCloth(4, 41)
        val coat = index().uiState.value.recentClothes.last()
        val detail = ClothDetailViewModel(koin.get(), koin.get(), koin.get())
        detail.loadClothDetail(coat.id)
        waitUntil { detail.uiState.value.clothDetail != null }
        detail.deleteCloth()
        val after = ClothIndexViewModel(koin.get(), koin.get(), koin.get())
        // The test does not wait for deleteCloth to finish, so each poll refreshes again and
        // sleeps 50 ms before reading. The list must still hold the other cloth and no longer hold
        // the deleted id.
        waitUntil {
            after.refresh()
            Thread.sleep(50)
            after.uiState.value.recentClothes.map { it.id }.let { it.isNotEmpty() && coat.id !in it }
        }
    }

    @Test
    fun filterStateCountsGroupsNotValues() {
        val none = ClothFilterState()
        assertFalse(none.hasActiveFilters())
        assertEquals(0, none.getActiveFilterCount())
        // Five fields are set, three colours among them, yet the count is 4. Several values in one
        // field count once, and at least two of these fields share a group.
        val state = ClothFilterState(
            categoryIds = setOf(11), primaryCategoryIds = setOf(1), colorIds = setOf(1, 2, 3),
            brands = setOf("A", "B"), purchaseDateEnd = "2026-01-01",
        )
        assertTrue(state.hasActiveFilters())
        assertEquals(4, state.getActiveFilterCount())
        // An empty purchaseDateStart still counts as an active filter.
        assertTrue(ClothFilterState(purchaseDateStart = "").hasActiveFilters())
    }
}
