/*
 * Builds the outfit tab in Jetpack Compose. OutfitRoute gets OutfitViewModel from Koin, collects
 * its six StateFlows as Compose state, and hands the plain values plus ViewModel method references
 * to the stateless OutfitScreen. OutfitScreen branches on outfitUiState.isLoggedIn. A signed-in
 * user sees an occasion filter row, a network-aware list of outfit cards that can refresh and load
 * more, and a floating create button. Anyone else sees a static login prompt. User actions travel
 * back up only through the callback parameters, so the ViewModel owns all state and every change
 * reaches the screen by recomposition.
 */
package org.solvarix.dress.features.outfit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zenletor.coolmall.core.ui.component.network.BaseNetWorkListView

import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.refresh.RefreshLayout
import org.solvarix.dress.features.components.scaffold.CommonScaffold
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalSmall
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.outfit.model.Outfit
import org.solvarix.dress.features.outfit.model.OutfitOccasion
import org.solvarix.dress.features.outfit.viewmodel.OutfitViewModel
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * 搭配Tab屏幕
 * 展示搭配列表，支持风格筛选
 */
@Composable
fun OutfitRoute(
    navigateToDetail: (Long) -> Unit,
    outfitViewModel: OutfitViewModel = koinViewModel(),
    currentRoute: String? = null,
) {
    // Each collectAsState subscribes while OutfitRoute is composed, so an emission on any of these
    // flows recomposes the screen. The ViewModel's selectedId is read here under the name
    // selectedOccasion.
    val uiState by outfitViewModel.uiState.collectAsState()
    val listData by outfitViewModel.listData.collectAsState()
    val isRefreshing by outfitViewModel.isRefreshing.collectAsState()
    val loadMoreState by outfitViewModel.loadMoreState.collectAsState()
    val selectedOccasion by outfitViewModel.selectedId.collectAsState()
    val outfitUiState by outfitViewModel.outfitUiState.collectAsState()

    LaunchedEffect(currentRoute) {
        if (currentRoute == "outfit") {
        }
    }

    // With the key Unit, this effect starts once when OutfitRoute enters composition and is not
    // restarted on recomposition. If listenForRefreshEvents suspends to collect events, that
    // coroutine is cancelled when the route leaves composition.
    LaunchedEffect(Unit) {
        outfitViewModel.listenForRefreshEvents()
    }

    // Most callbacks are bound method references. Card taps deliver a whole Outfit, but
    // navigateToOutfitDetail takes only an id, so a lambda extracts outfit.id before calling it.
    OutfitScreen(
        outfitUiState = outfitUiState,
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        selectedId = selectedOccasion,
        onRefresh = outfitViewModel::onRefresh,
        onLoadMore = outfitViewModel::onLoadMore,
        shouldTriggerLoadMore = outfitViewModel::shouldTriggerLoadMore,
        onRetry = outfitViewModel::retryRequest,
        onStyleChange = outfitViewModel::switchStyle,
        onLikeClick = outfitViewModel::toggleLike,
        onCreateOutfit = outfitViewModel::toCreateOutfit,
        onOutfitClick = { outfit ->
            val outfitId = outfit.id
            outfitViewModel.navigateToOutfitDetail(outfitId)
        },
        onNavigateToLogin = outfitViewModel::navigateToLogin,
    )
}

/**
 * 搭配Tab屏幕内容
 */
@Composable
fun OutfitScreen(
    outfitUiState: OutfitUiState,
    uiState: BaseNetWorkListUiState = BaseNetWorkListUiState.Loading,
    listData: List<Outfit> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    selectedId: Long?,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemsCount: Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    onStyleChange: (Long) -> Unit = {},
    onLikeClick: (Outfit) -> Unit = {},
    onCreateOutfit: () -> Unit = {},
    onOutfitClick: (Outfit) -> Unit = {},
    onNavigateToLogin: () -> Unit = {},
) {
    // The outer Box layers the floating button over the scaffold so it can be pinned to the
    // bottom-end corner regardless of which branch the scaffold shows.
    Box(modifier = Modifier.fillMaxSize()) {
        // The topBar slot is left empty. The paddingValues passed into content are applied to both
        // the signed-in Column and the login prompt.
        CommonScaffold(
            topBar = {
            },
            content = { paddingValues ->
                if (outfitUiState.isLoggedIn) {
                    // 已登录状态：显示搭配列表和筛选
                    Column(modifier = Modifier.padding(paddingValues)) {
                        // 风格筛选栏
                        StyleFilterSection(
                            selectedOccasion = selectedId,
                            onStyleChange = onStyleChange,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )

                        // 使用 BaseNetWorkListView 包装列表
                        BaseNetWorkListView(
                            baseListUiState = uiState,
                            padding = PaddingValues(0.dp),
                            onRetry = onRetry,
                            emptyContent = {
                                OutfitEmptyData()
                            },
                        ) {
                            // 搭配列表区域
                            OutfitContentView(
                                listData = listData,
                                isRefreshing = isRefreshing,
                                loadMoreState = loadMoreState,
                                onRefresh = onRefresh,
                                onLoadMore = onLoadMore,
                                shouldTriggerLoadMore = shouldTriggerLoadMore,
                                onLikeClick = onLikeClick,
                                onOutfitClick = onOutfitClick,
                            )
                        }
                    }
                } else {
                    // 未登录状态：显示登录引导
                    UnloggedInContent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        onNavigateToLogin = onNavigateToLogin,
                    )
                }
            }
        )

        // 悬浮按钮 - 创建搭配（仅在登录后显示）
        if (outfitUiState.isLoggedIn) {
            // Composed under the same isLoggedIn check as the list branch, so signed-out users
            // never get a create action. It sits 16dp in from the bottom-end corner of the outer
            // Box. The empty-state hint text points users to this button.
            FloatingActionButton(
                onClick = onCreateOutfit,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                containerColor = MaterialTheme.colorScheme.primary,
            ) {
                // The label is tinted onPrimary to contrast with the primary container color set
                // just above.
                Text("创建", color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}
/**
 * 风格筛选栏
 */
@Composable
private fun StyleFilterSection(
    selectedOccasion: Long?,
    onStyleChange: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row always starts with a fixed "全部" chip, followed by one chip per entry returned by
    // OutfitOccasion.toCommonOptions(). Chips are spaced 12dp apart and scroll horizontally when
    // they overflow.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // This chip counts as selected only when selectedOccasion is null, yet tapping it reports
        // 0 through onStyleChange. Whether it ever shows as selected therefore depends on how
        // switchStyle turns 0 into the selectedId it emits.
        item {
            // "全部" 选项
            StyleFilterChip(
                label = "全部",
                selected = selectedOccasion == null,
                onClick = { onStyleChange(0) },
            )
        }
        // A chip is highlighted when its id equals the current selection, and tapping it reports
        // that same id. For example, selectedOccasion = 3 highlights only options whose id is 3.
        items(OutfitOccasion.toCommonOptions()) { item ->
            StyleFilterChip(
                label = item.label,
                selected = selectedOccasion == item.id,
                onClick = { onStyleChange(item.id) },
            )
        }
    }
}

/**
 * 风格筛选芯片
 */
@Composable
internal fun StyleFilterChip(
    id: Long? = 0L,
    label: String = "",
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Unselected chips use surface and onSurface colors with an outline border. Selected chips
    // switch to a primary fill with onPrimary text. The border also becomes primary when selected,
    // so it blends into the fill and only the unselected state shows a visible outline.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurface,
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        ),
    )
}

/**
 * 搭配内容区域
 */
@Composable
internal fun OutfitContentView(
    listData: List<Outfit>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemsCount: Int) -> Boolean,
    onLikeClick: (Outfit) -> Unit,
    onOutfitClick: (Outfit) -> Unit,
) {
    // Pull-to-refresh is always enabled. shouldTriggerLoadMore is passed as autoLoadMore with the
    // signature (lastVisibleItemIndex, totalItemsCount). When OutfitScreen's default is used, it
    // returns false and never asks for more. isRefreshing and loadMoreState come straight from the
    // ViewModel, so their progress indicators reflect its state.
    RefreshLayout(
        isRefreshable = true,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        autoLoadMore = shouldTriggerLoadMore,
    ) {
        // Items are created by count and looked up by index without a key. A card's identity
        // therefore follows its position, and inserting or removing an outfit shifts the identity
        // of every card after it.
        items(listData.size) { index ->
            OutfitCard(
                outfit = listData[index],
                onLikeClick = onLikeClick,
                onClick = onOutfitClick,
            )
        }
    }
}

/**
 * 搭配卡片
 */
@Composable
internal fun OutfitCard(
    outfit: Outfit,
    onLikeClick: (Outfit) -> Unit,
    onClick: (Outfit) -> Unit,
) {
    // The whole card is one click target that passes its own outfit to onClick. Its 12dp corner
    // radius matches the top corners given to the image, so the image lines up with the card edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(outfit) },
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        // The image sits above an info block whose title is the label of
        // OutfitOccasion.fromId(outfit.occasionId). When fromId returns null for an unknown id,
        // the title is blank and is not replaced with a placeholder. Longer labels are cut to two
        // lines with an ellipsis.
        Column() {
            // 穿搭图片
            Box {
                // aspectRatio(0.75f) sets height to width divided by 0.75. For example, a card
                // 300dp wide gets an image 400dp tall, a 3:4 portrait frame. Only the top corners
                // are rounded because the info block continues below.
                NetWorkImage(
                    imageUrl = outfit.imgUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f),
                    cornerRadius = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                    )
                )
            }

            // 穿搭信息
            Column(
                modifier = Modifier.padding(12.dp),
            ) {
                // 穿搭标题（使用场合）
                Text(
                    text = OutfitOccasion.fromId(outfit.occasionId)?.label ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                // Adds a small trailing gap below the title so the text does not sit flush against
                // the card's bottom padding.
                SpacerVerticalSmall()
            }
        }
    }
}

/**
 * 搭配空状态
 */
@Composable
internal fun OutfitEmptyData() {
    // Passed to BaseNetWorkListView as emptyContent, so it appears only inside the signed-in
    // branch. It fills the space left under the filter row and centers its two lines both ways.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline uses the titleLarge style with the onSurface color so it reads as the main
        // message of the empty state.
        Text(
            text = "暂无搭配",
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The hint uses the muted onSurfaceVariant color and centered alignment so the longer
        // sentence still wraps neatly on narrow screens.
        Text(
            text = "点击右下角按钮创建你的第一个搭配吧",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * 未登录状态内容
 * 当用户未登录时显示登录引导
 */
@Composable
private fun UnloggedInContent(
    modifier: Modifier = Modifier,
    onNavigateToLogin: () -> Unit,
) {
    // The caller already passes fillMaxSize and the scaffold padding. This Box paints a fixed
    // white background that does not follow the theme and centers the prompt column inside it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column stacks vertically: a 32dp top gap, title, 16dp, subtitle, a 200dp gap,
            // the 56dp login button, 32dp, and then the feature row. These fixed heights add up
            // regardless of screen size.
            Spacer(modifier = Modifier.height(32.dp))

            // 主标题
            AppText(
                text = "立即登录，记录精彩搭配",
                textType = TextType.PRIMARY,
                textSize = TextSize.TITLE_LARGE,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 副标题
            AppText(
                text = "登录后即可查看和创建搭配",
                textType = TextType.SECONDARY,
                textSize = TextSize.BODY_LARGE,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // This 200dp gap pushes the login button well below the headline text, leaving an
            // empty band between them.
            Spacer(modifier = Modifier.height(200.dp))

            // 登录按钮
            Button(
                onClick = onNavigateToLogin,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primary,
                )
            ) {
                // The button's container uses the design-system `primary` rather than
                // MaterialTheme.colorScheme.primary. The label still takes onPrimary from
                // MaterialTheme, so the contrast holds only if the two primaries match.
                Text(
                    text = "立即登录",
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }

            // After this gap comes a row of three static FeatureItem entries spread with
            // SpaceEvenly. None of them is clickable, and only the button above leads anywhere.
            Spacer(modifier = Modifier.height(32.dp))

            // 特性列表
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // 左侧图标和文本
                FeatureItem(
                    icon = "👗",
                    description = "搭配灵感"
                )
                // 中间图标和文本
                FeatureItem(
                    icon = "💡",
                    description = "创意分享"
                )
                // 右侧图标和文本
                FeatureItem(
                    icon = "🎨",
                    description = "风格推荐"
                )
            }
        }
    }
}

/**
 * 特性列表项
 */
@Composable
private fun FeatureItem(
    icon: String,
    description: String
) {
    // Each item draws its emoji as plain text through AppText at TITLE_MEDIUM size rather than as
    // an image. An 8dp spacer follows, then a small tertiary description, and both are centered in
    // the column.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // 图标
        AppText(
            text = icon,
            textSize = TextSize.TITLE_MEDIUM
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 描述文本
        AppText(
            text = description,
            textType = TextType.TERTIARY,
            textSize = TextSize.BODY_SMALL
        )
    }
}
