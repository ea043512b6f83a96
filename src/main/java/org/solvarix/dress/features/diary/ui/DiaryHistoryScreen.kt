/*
 * Renders the diary history page from DiaryHistoryViewModel's five StateFlows. The route collects
 * them and passes them, with view-model callbacks, to builder functions; these return composable
 * lambdas that are invoked at once. DiaryHistoryScreen wraps the body in a scaffold with a
 * layout-toggle action. DiaryHistoryContentView picks grid or list from layoutState.isGridView,
 * and both modes ask for the next page through the same shouldTriggerLoadMore predicate and
 * onLoadMore. One remembered FullScreenImageState goes to the body and also drives the
 * ImageViewerPager.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.image.FullScreenImageState
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.imageviewer.ImageViewerPager
import org.solvarix.dress.features.components.loading.LoadMore
import org.solvarix.dress.features.components.refresh.RefreshLayout
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.diary.model.DiaryVo
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryLayoutState
import org.solvarix.dress.features.diary.viewmodel.DiaryHistoryViewModel
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/** 顶部栏图标：返回与历史记录 */
internal val diaryBackIconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
internal val diaryHistoryIconContent: @Composable () -> Unit = { Icon(Icons.Default.DateRange, contentDescription = "历史记录") }

/**
 * 穿搭历史：网格或列表，分页加载，点图片全屏查看
 */
@Composable
fun DiaryHistoryRoute(model: DiaryHistoryViewModel = koinViewModel()) {
    val uiState by model.uiState.collectAsState()
    val listData by model.listData.collectAsState()
    val layoutState by model.layoutState.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()
    // The builder's result is invoked right away by the trailing (). The five state values are
    // positional, so their order must match the builder's parameter list.
    DiaryHistoryScreenLambda(
        uiState, listData, layoutState, isRefreshing, loadMoreState,
        onBack = { model.navigateBack() },
        onDiaryClick = model::navigateToDiaryDetail,
        onToggleLayout = model::toggleLayout,
        onRefresh = model::onRefresh,
        onLoadMore = model::onLoadMore,
        shouldTriggerLoadMore = model::shouldTriggerLoadMore,
        onRetry = model::retryRequest,
    )()
}

@Composable
fun DiaryHistoryScreen(
    uiState: BaseNetWorkListUiState,
    listData: List<DiaryVo>,
    layoutState: DiaryHistoryLayoutState,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onBack: () -> Unit,
    onDiaryClick: (String) -> Unit,
    onToggleLayout: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onRetry: () -> Unit,
) {
    // Plain remember keeps one instance across recompositions. It is not saveable, so an open
    // viewer resets when the screen leaves composition or the activity is recreated.
    val imageViewerState = remember { FullScreenImageState() }
    val actions = TopAppBarActions(onToggleLayout, layoutState)
    // The scaffold's inner padding is passed into the body lambda so the content is laid out below
    // the top bar.
    AppScaffold(title = "穿搭历史", onBack = onBack, actions = { with(actions) { invoke() } }) { padding ->
        DiaryHistoryBodyLambda(
            uiState, onRetry, listData, layoutState, isRefreshing, loadMoreState,
            onRefresh, onLoadMore, shouldTriggerLoadMore, onDiaryClick, imageViewerState,
        )(padding)
    }
    // show, images and initialPage all read imageViewerState, and onDismiss calls dismiss() on
    // that same object.
    ImageViewerPager(
        show = imageViewerState.isVisible,
        images = imageViewerState.imageUrls,
        initialPage = imageViewerState.initialIndex,
        onDismiss = { imageViewerState.dismiss() },
    )
}

@Composable
internal fun DiaryHistoryListContent(
    listData: List<DiaryVo>,
    layoutState: DiaryHistoryLayoutState,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onDiaryClick: (String) -> Unit,
    imageViewerState: FullScreenImageState,
) {
    DiaryHistoryScreenBody(
        listData, layoutState, isRefreshing, loadMoreState, onRefresh, onLoadMore, shouldTriggerLoadMore,
        onDiaryClick, imageViewerState,
    )()
}

/**
 * 网格用 RefreshLayout（两列瀑布流），列表用单列，两者都在接近末尾时加载下一页
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DiaryHistoryContentView(
    listData: List<DiaryVo>,
    layoutState: DiaryHistoryLayoutState,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onDiaryClick: (String) -> Unit,
    onImageClick: (String) -> Unit,
) {
    // The grid branch returns early, so the list state, the load-more trigger and the
    // pull-to-refresh box below exist only in list mode. Toggling the layout drops them, and the
    // list's scroll position goes with them.
    if (layoutState.isGridView) {
        val gridItem = StaggeredGridItemContent(listData, onDiaryClick, onImageClick)
        RefreshLayout(
            isRefreshing = isRefreshing,
            loadMoreState = loadMoreState,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            shouldTriggerLoadMore = shouldTriggerLoadMore,
        ) {
            // Keys are diary ids. Compose lazy layouts require unique keys, so two diaries with
            // the same id would throw.
            items(listData.size, key = { listData[it].id }) { index -> gridItem(this, index) }
        }
        return
    }
    val listItem = ListItemContent(listData, onDiaryClick, onImageClick)
    val listState = rememberLazyListState()
    // rememberUpdatedState lets the derivedStateOf below, which remember creates only once, always
    // call the newest predicate passed in.
    val trigger by rememberUpdatedState(shouldTriggerLoadMore)
    // derivedStateOf recomputes as the visible items change but only notifies when the Boolean
    // flips. Example: with 20 diaries plus the footer and the footer visible, it calls trigger(20,
    // 21). With nothing visible, the index passed is -1.
    val wantsMore by remember {
        derivedStateOf { trigger(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1, listState.layoutInfo.totalItemsCount) }
    }
    // Keyed on the Boolean, so onLoadMore fires once per false-to-true change, and also when the
    // value is already true at first composition. If it stays true after a page arrives, it does
    // not fire again.
    LaunchedEffect(wantsMore) { if (wantsMore) onLoadMore() }
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
        LazyColumn(state = listState, contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(listData.size, key = { listData[it].id }) { index -> listItem(this, index) }
            // There is no footer in the PullToLoad state. In every other state the footer shows
            // LoadMore, whose click calls onLoadMore, and the footer counts in the totalItemsCount
            // passed to the trigger.
            if (loadMoreState != LoadMoreState.PullToLoad) item { LoadMore(state = loadMoreState, onClick = onLoadMore) }
        }
    }
}

/**
 * List row with an 80 dp picture and the date beside it. The picture has its own onImageClick, and
 * the rest of the row calls onClick.
 */
@Composable
internal fun DiaryHistoryItem(diary: DiaryVo, onImageClick: () -> Unit, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        NetWorkImage(model = diary.imgUrl, modifier = Modifier.size(80.dp), onClick = onImageClick)
        Text(diary.date, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Grid cell with a full-width picture at aspect ratio 0.75 (width over height), so a 150 dp wide
 * cell gets a 200 dp tall picture, and the date in small type below it.
 */
@Composable
internal fun DiaryHistoryGridItem(vo: DiaryVo, onImageClick: () -> Unit, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick)) {
        NetWorkImage(model = vo.imgUrl, modifier = Modifier.fillMaxWidth().aspectRatio(0.75f), onClick = onImageClick)
        Text(vo.date, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(4.dp))
    }
}
