/*
 * Drives the outfit view models and repositories against the stub server. Small helpers upload a
 * generated PNG, add clothes by category and create outfits through Koin-provided services; each
 * helper blocks until its result arrives. The tests cover several paths. Canvas positions must
 * reach the stored outfit. A late answer for an earlier category must be ignored. The detail
 * page's occasion must filter the list. Photos and the outfit must be removable. The canvas limits
 * itself to five items and changes their stacking order.
 */
package org.solvarix.dress.features.outfit

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.cloth.service.ClothNetworkDataSource
import org.solvarix.dress.features.cloth.service.ClothRepository
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.components.upload.utils.ImageConverter
import org.solvarix.dress.features.model.cloth.AddClothRequest
import org.solvarix.dress.features.model.outfit.CreateOutfitRequest
import org.solvarix.dress.features.outfit.model.CanvasPosition
import org.solvarix.dress.features.outfit.model.PresetClothItem
import org.solvarix.dress.features.outfit.service.OutfitRepository
import org.solvarix.dress.features.outfit.viewmodel.CreateOutfitViewModel
import org.solvarix.dress.features.outfit.viewmodel.OutfitDetailViewModel
import org.solvarix.dress.features.outfit.viewmodel.OutfitViewModel
import org.solvarix.dress.login
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class OutfitTest {
    @get:Rule
    val server = BackendRule()

    private val koin get() = KoinPlatform.getKoin()

    /**
     * The pixels don't matter; any 40×30 bitmap serves as an upload or a screenshot.
     */
    private fun image(): ImageBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).asImageBitmap()

    /**
     * The bitmap is encoded as PNG at quality 1 and uploaded, and the returned ossId is the
     * result. Both `!!` and getOrThrow make a failed upload end the test at once.
     */
    private fun upload(): String = runBlocking {
        val bytes = ImageConverter.imageBitmapToByteArray(image(), "PNG", 1f)!!
        koin.get<FileUploadService>().uploadFile(FileUploadRequest("a.png", bytes, "image/png")).getOrThrow().data!!.ossId
    }

    /**
     * One upload's id fills both file fields of the request. The cloth's id comes from the first
     * emission of the repository's flow.
     */
    private fun addCloth(categoryId: Long) = runBlocking {
        val ossId = upload()
        koin.get<ClothRepository>().addCloth(AddClothRequest(ossId, ossId, categoryId)).first().data!!
    }

    private fun createOutfit(): Long = runBlocking {
        // The outfit is created with no items; only its image and id matter to the tests.
        koin.get<OutfitRepository>().createOutfit(CreateOutfitRequest(upload(), emptyList())).first().data!!
    }

    private fun canvas() = CreateOutfitViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    private fun list(occasionId: Long? = null) = OutfitViewModel(koin.get(), koin.get(), koin.get()).also {
        it.switchStyle(occasionId)
        // The test waits until both the refresh flag and the Loading state are cleared. That way
        // listData read by the caller is the settled result for this occasion.
        waitUntil { !it.isRefreshing.value && it.uiState.value != org.solvarix.dress.state.BaseNetWorkListUiState.Loading }
    }

    private fun detail(id: Long) = OutfitDetailViewModel(koin.get(), koin.get(), koin.get(), koin.get()).also {
        it.loadOutfitDetail(id)
        // Detail calls act on the loaded outfit, so the helper returns only once it is present.
        waitUntil { it.uiState.value.outfit != null }
    }

    @Test
    fun outfitFromTwoClothesStoresTheirPositionsAndShowsInTheList() {
        server.login()
        val shirt = addCloth(11)
        val skirt = addCloth(22)
        val model = canvas()
        // The canvas model loads clothes by itself; the test waits for both before placing them.
        waitUntil { model.clothList.value.size == 2 }
        model.clothList.value.forEach { model.addClothToCanvas(PresetClothItem(it.id.toString(), it.name, it.imgUrl, emptyList())) }
        val placed = model.canvasItems.value
        // Only the first item is moved, so only its cloth should carry (10, 20) in the stored
        // outfit.
        model.updateItemPosition(placed[0].id, CanvasPosition(10f, 20f))
        model.saveScreenshot(image(), koin.get())
        // Saving the screenshot is what sends the outfit; the test waits for the backend to hold
        // it.
        waitUntil { server.backend.outfits.outfits.isNotEmpty() }

        val items = server.backend.outfits.outfits.values.single()["items"] as JsonArray
        // Each stored item is mapped to its clothId and (x, y), read from JSON primitives.
        val positions = items.associate { item ->
            val fields = item as JsonObject
            fields.getValue("clothId").jsonPrimitive.content.toLong() to
                (fields.getValue("x").jsonPrimitive.content.toFloat() to fields.getValue("y").jsonPrimitive.content.toFloat())
        }
        assertEquals(setOf(shirt, skirt), positions.keys)
        // Canvas item ids start with the cloth id followed by "_". For example, "7_x" gives 7
        // through substringBefore.
        assertEquals(10f to 20f, positions[placed[0].id.substringBefore("_").toLong()])
        assertEquals(1, list().listData.value.size)
    }

    @Test
    fun aLateAnswerForAnEarlierCategoryIsDropped() {
        server.login()
        addCloth(11)
        val skirt = addCloth(22)
        val real = koin.get<ClothNetworkDataSource>()
        val topsAnswer = CompletableDeferred<Unit>()
        // Delegates everything to the real data source. For category 1, the real answer is fetched
        // first and then held until topsAnswer completes, so it arrives after category 2's answer.
        val slowTops = object : ClothNetworkDataSource by real {
            override suspend fun listCloth(categoryId: Long?, pageNum: Int, pageSize: Int) =
                real.listCloth(categoryId, pageNum, pageSize).also { if (categoryId == 1L) topsAnswer.await() }
        }
        val model = CreateOutfitViewModel(koin.get(), koin.get(), ClothRepository(slowTops), koin.get(), koin.get(), koin.get())
        waitUntil { model.clothList.value.size == 2 }
        // Category 1's load blocks in slowTops while category 2 is selected.
        model.switchCategory(1L)
        model.switchCategory(2L)
        waitUntil { model.selectedCategoryId.value == 2L }
        // Category 1's answer is released only after category 2 is already shown.
        topsAnswer.complete(Unit)
        // An answer still taken would reach the main thread well within this.
        Thread.sleep(300)
        // Robolectric's paused main looper runs posted work only when idled. This flushes anything
        // the late answer posted before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2L, model.selectedCategoryId.value)
        // Only the skirt, from category 22, should be listed; the earlier load must not have
        // replaced it.
        assertEquals(listOf(skirt), model.clothList.value.map { it.id })
    }

    @Test
    fun occasionSetOnTheDetailPageNarrowsTheList() {
        server.login()
        // Only this outfit gets an occasion; the second one keeps none.
        val commute = createOutfit()
        createOutfit()
        val page = detail(commute)
        page.openCommonOptionDialog("场合", org.solvarix.dress.features.outfit.model.OutfitOccasion.toCommonOptions(), false, "occasionId")
        // Confirming with occasion 2 saves it; the dialog closes once the save completes.
        page.confirmCommonOptionDialog(setOf(2L))
        waitUntil { !page.uiState.value.showCommonDialog }
        assertEquals(2, list().listData.value.size)
        // 全部 asks for occasion 0.
        assertEquals(2, list(0L).listData.value.size)
        assertEquals(listOf(commute), list(2L).listData.value.map { it.id })
        // No outfit was given occasion 1, so that filter is empty.
        assertTrue(list(1L).listData.value.isEmpty())
    }

    @Test
    fun photosAreAddedAndDeletedAndTheOutfitIsDeletedOnTheServer() {
        server.login()
        val id = createOutfit()
        val page = detail(id)
        page.onImageSelected(image())
        // Each selection uploads and attaches a photo. The test waits for the count and for the
        // upload flag to clear before starting the next one.
        waitUntil { page.uiState.value.outfit?.outfitPhotos?.size == 1 && !page.isUploading.value }
        page.onImageSelected(image())
        waitUntil { page.uiState.value.outfit?.outfitPhotos?.size == 2 && !page.isUploading.value }
        val kept = page.uiState.value.outfit!!.outfitPhotos!![1].ossId
        page.deleteOutfitPhoto(0)
        waitUntil { page.uiState.value.outfit?.outfitPhotos?.size == 1 }
        // After deleting index 0, the backend's "photos" keeps only the second photo's ossId.
        assertEquals(listOf(kept), server.backend.outfits.outfits[id]!!["photos"])

        page.deleteOutfit()
        waitUntil { server.backend.outfits.outfits.isEmpty() }
    }

    @Test
    fun canvasHoldsFiveItemsAndTheChosenOneGoesOnTop() {
        server.login()
        val model = canvas()
        // Six items are offered; the sixth is expected to be refused.
        repeat(6) { model.addClothToCanvas(PresetClothItem("${it + 1}", "", "", emptyList())) }
        assertEquals(5, model.canvasItems.value.size)
        // z-indexes follow the order of adding, from 0 to 4.
        assertEquals(listOf(0, 1, 2, 3, 4), model.canvasItems.value.map { it.zIndex })

        val first = model.canvasItems.value.first().id
        model.selectCanvasItem(first)
        assertEquals(first, model.canvasItems.value.maxBy { it.zIndex }.id)
        assertEquals(first, model.selectedItemId.value)
        // Selecting the same item again clears the selection.
        model.selectCanvasItem(first)
        assertEquals(null, model.selectedItemId.value)

        model.updateItemTransform(first, 45f, 9f)
        // first() is still the selected item here. Raising an item changes its zIndex, not its
        // place in the list.
        assertEquals(3f, model.canvasItems.value.first().scale)
        model.deleteCanvasItem(first)
        assertEquals(4, model.canvasItems.value.size)
        // Deleting one of five leaves room to add another.
        assertTrue(model.canAddMoreClothes())
    }
}
