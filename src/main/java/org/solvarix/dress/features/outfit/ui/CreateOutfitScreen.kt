/*
 * Builds the outfit editor. The top canvas stacks clothes by zIndex; each can be dragged, pinched
 * to scale and rotate, and tapped to select. A bar for the selected item can bring it to the front
 * or delete it. The picker below filters clothes by category and adds them to the canvas. All
 * edits go to CreateOutfitViewModel, and the screen redraws from its flows. Saving clears the
 * selection, waits for the canvas to redraw, then takes the last drawing recorded into a graphics
 * layer and passes it with the image saver to the view model.
 */
package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.cloth.ui.ClothCategory
import org.solvarix.dress.features.cloth.ui.ClothItem
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.outfit.model.CanvasClothItem
import org.solvarix.dress.features.outfit.model.CanvasPosition
import org.solvarix.dress.features.outfit.model.PresetClothItem
import org.solvarix.dress.features.outfit.utils.ImageSaver
import org.solvarix.dress.features.outfit.viewmodel.CreateOutfitViewModel

/**
 * 搭配制作：上方画布摆放衣物（拖动、双指缩放旋转、点选置顶、删除），下方按分类选衣物，保存时截取画布
 */
@Composable
fun CreateOutfitRoute(
    viewModel: CreateOutfitViewModel = koinViewModel(),
    imageSaver: ImageSaver = koinInject(),
) {
    // Each state is collected separately, so a change to one, such as an item moving, recomposes
    // only what reads it.
    val canvasItems by viewModel.canvasItems.collectAsState()
    val selectedItemId by viewModel.selectedItemId.collectAsState()
    val categories by viewModel.allCategories.collectAsState()
    val clothes by viewModel.clothList.collectAsState()
    val selectedCategoryId by viewModel.selectedCategoryId.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    val hasMoreData by viewModel.hasMoreData.collectAsState()
    val isUploading by viewModel.isUploading.collectAsState()
    // The canvas draws into this layer too, so saving takes exactly what the canvas shows.
    val canvasLayer = rememberGraphicsLayer()
    // The save step runs in this composition-bound scope, whose context carries the frame clock
    // that withFrameNanos waits on.
    val scope = rememberCoroutineScope()

    // Save is enabled only with at least one item on the canvas and no upload running; the upload
    // flag also drives the scaffold's loading indicator.
    AppScaffold(
        title = "创建搭配",
        onBack = { viewModel.navigateBack() },
        isLoading = isUploading,
        actions = {
            TextButton(
                enabled = canvasItems.isNotEmpty() && !isUploading,
                onClick = {
                    viewModel.clearSelection()
                    scope.launch {
                        // Two frames, so the canvas is drawn again without the selection frame.
                        repeat(2) { withFrameNanos {} }
                        // The bitmap comes from the layer's most recent recording, taken after the
                        // frames without the selection border.
                        viewModel.saveScreenshot(canvasLayer.toImageBitmap(), imageSaver)
                    }
                },
            ) { Text("保存") }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            OutfitCanvas(
                items = canvasItems,
                selectedItemId = selectedItemId,
                onSelect = viewModel::selectCanvasItem,
                onClearSelection = viewModel::clearSelection,
                onMove = viewModel::updateItemPosition,
                onTransform = viewModel::updateItemTransform,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .drawWithContent {
                        // Each draw pass first records the canvas into the layer and then draws
                        // that layer to the screen. The saved image is the same recording as the
                        // one shown. Without drawLayer the canvas would be recorded but not
                        // displayed.
                        canvasLayer.record { this@drawWithContent.drawContent() }
                        drawLayer(canvasLayer)
                    },
            )
            // The bring-to-front and delete actions appear only while an item is selected. The
            // `!!` is needed because a delegated state value cannot be smart-cast inside the click
            // lambdas.
            if (selectedItemId != null) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { viewModel.bringItemToFront(selectedItemId!!) }) { Text("置顶") }
                    TextButton(onClick = { viewModel.deleteCanvasItem(selectedItemId!!) }) { Text("删除") }
                }
            }
            // A picked cloth becomes a PresetClothItem keyed by its id as text, with its name and
            // image URL and an empty list. The view model's canAddMoreClothes is called again on
            // each recomposition, and the current canvas count is passed alongside.
            CreateOutfitScreenCall(
                clothes = clothes,
                categories = categories,
                selectedCategoryId = selectedCategoryId,
                isLoading = isLoadingMore,
                hasMore = hasMoreData,
                isEnabled = !isUploading,
                onCategorySelect = viewModel::switchCategory,
                onClothSelect = { cloth ->
                    viewModel.addClothToCanvas(PresetClothItem(cloth.id.toString(), cloth.name, cloth.imgUrl, emptyList()))
                },
                onClothDeselect = {},
                onLoadMore = viewModel::loadMoreCloth,
                canAddMore = viewModel.canAddMoreClothes(),
                selectedCount = canvasItems.size,
                modifier = Modifier.fillMaxWidth().height(300.dp),
            )
        }
    }
}

/**
 * 画布：按 zIndex 叠放衣物，位置以 dp 计
 */
@Composable
private fun OutfitCanvas(
    items: List<CanvasClothItem>,
    selectedItemId: String?,
    onSelect: (String) -> Unit,
    onClearSelection: () -> Unit,
    onMove: (String, CanvasPosition) -> Unit,
    onTransform: (String, Float, Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Density converts drag distances from pixels to the dp the positions are stored in.
    val density = LocalDensity.current
    // A tap on the white background clears the selection.
    Box(
        modifier = modifier
            .background(Color.White)
            .pointerInput(Unit) { detectTapGestures(onTap = { onClearSelection() }) },
    ) {
        // Items are drawn in ascending zIndex, so the highest comes last and sits on top. sortedBy
        // is stable, so items with equal zIndex keep their list order.
        items.sortedBy { it.zIndex }.forEach { item ->
            val current by rememberUpdatedState(item)
            // Offset places the 120dp box in dp. The graphics layer then scales and rotates it
            // about its centre, and the selection border inside the layer turns and scales with
            // it.
            Box(
                modifier = Modifier
                    .zIndex(item.zIndex.toFloat())
                    .offset(item.position.x.dp, item.position.y.dp)
                    .size(120.dp)
                    .graphicsLayer(scaleX = item.scale, scaleY = item.scale, rotationZ = item.rotation)
                    .then(if (item.id == selectedItemId) Modifier.border(1.dp, MaterialTheme.colorScheme.primary) else Modifier)
                    .pointerInput(item.id) { detectTapGestures(onTap = { onSelect(item.id) }) }
                    .pointerInput(item.id) {
                        // Every gesture event moves the item by the pan. For example, 30px at
                        // density 3 adds 10dp.
                        detectTransformGestures { _, pan, zoom, rotation ->
                            val moved = with(density) {
                                CanvasPosition(current.position.x + pan.x.toDp().value, current.position.y + pan.y.toDp().value)
                            }
                            onMove(current.id, moved)
                            // Scale and rotation are sent only when this event pinched or twisted.
                            // Rotation degrees are added and scale is multiplied, so a scale of
                            // 1.2 with zoom 1.5 becomes 1.8.
                            if (zoom != 1f || rotation != 0f) {
                                onTransform(current.id, current.rotation + rotation, current.scale * zoom)
                            }
                        }
                    },
            ) {
                // Fit keeps the whole image inside the box without cropping.
                NetWorkImage(model = item.imageUrl, modifier = Modifier.fillMaxSize(), scale = ContentScale.Fit)
            }
        }
    }
}

/**
 * 衣物选择区：分类筛选与衣物网格，最多可放 5 件
 */
@Composable
internal fun ClothSelectionSection(
    clothes: List<ClothItem>,
    categories: List<ClothCategory>,
    selectedCategoryId: Long?,
    isLoading: Boolean,
    hasMore: Boolean,
    isEnabled: Boolean,
    onCategorySelect: (Long?) -> Unit,
    onClothSelect: (ClothItem) -> Unit,
    onClothDeselect: (ClothItem) -> Unit,
    onLoadMore: () -> Unit,
    canAddMore: Boolean,
    selectedCount: Int,
    modifier: Modifier = Modifier,
) {
    // Shows a header with the selected count out of 5, a row of category chips, and a four-column
    // cloth grid. Lazy keys use category ids and cloth ids, and a lazy list rejects repeated keys,
    // so each id must appear only once in its list.
    Column(modifier = modifier.padding(horizontal = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("选择衣物", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            Text("已选 $selectedCount/5", style = MaterialTheme.typography.bodySmall)
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CategoryFilterChip(selectedCategoryId, onCategorySelect)
            items(categories, key = { it.id }) { category ->
                CategoryChipItem(category, selectedCategoryId, onCategorySelect)
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(clothes, key = { it.id }) { cloth ->
                NetWorkImage(
                    model = cloth.imgUrl,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable(enabled = isEnabled, onClick = ClothClickAction(canAddMore, onClothSelect, cloth)),
                )
            }
            // The full-width load-more row appears only when more data exists and some clothes are
            // already shown. Its label reads "加载中..." while a page is loading.
            if (hasMore && clothes.isNotEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LoadMoreItem(onLoadMore) { Text(if (isLoading) "加载中..." else "加载更多") }
                }
            }
        }
    }
}
