/*
 * Renders the wardrobe index screen in two layers. ClothIndexRoute collects the Koin-provided view
 * model's UI state and starts the initial load and the refresh listener. It also owns the image
 * picker and the two permission-explanation dialogs, then hands the state and callbacks to the
 * stateless ClothIndexScreen. ClothIndexScreen picks one of several bodies from the state: a
 * loading indicator, an empty view with or without filters, a pull-to-refresh list, or a login
 * prompt. For logged-in users it also overlays a floating add button, the image-upload sheet and
 * the filter sheet. The list shows a horizontal strip of recent items and category sections whose
 * image grids wrap at five per row.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.cloth.viewmodel.ClothIndexViewModel
import org.solvarix.dress.features.components.dialog.PermissionExplanationDialog
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.loading.PageLoading
import org.solvarix.dress.features.components.modal.ImageUploadBottomSheet
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.primary

/**
 * Stateful entry point. It reads the view model, keeps the dialog flags locally and forwards every
 * user action either to the view model or to the image picker.
 */
@Composable
fun ClothIndexRoute(
    model: ClothIndexViewModel = koinViewModel(),
    refreshTrigger: String? = null, // 刷新触发参数
    currentRoute: String? = null,
) {
    // collectAsState recomposes this route on each state emission, and every branch below reads
    // from this one snapshot.
    val uiState by model.uiState.collectAsState()

    // 加载数据（如果需要）
    LaunchedEffect(Unit) {
        // The Unit key makes this effect run once per entry into composition. Whether a fetch
        // actually happens is decided inside loadDataIfNeeded. If the route leaves and re-enters
        // composition, the effect runs again.
        model.loadDataIfNeeded()
    }

    // 监听刷新事件
    LaunchedEffect(Unit) {
        // This sits in its own LaunchedEffect so it gets its own coroutine and cannot hold up the
        // load effect above. Both coroutines are cancelled when the route leaves composition.
        model.listenForRefreshEvents()
    }

    // 图片选择器
    val imagePickerState = rememberImagePicker(
        onImagesSelected = { images ->
            model.onImageSelected(images.firstOrNull())
        },
        onError = { error ->
            println("图片选择错误: $error")
        }
    )

    // 权限请求对话框状态
    var showCameraPermissionDialog by remember { mutableStateOf(false) }
    // Both dialog flags live in remembered local state, not in the view model, so they reset when
    // the route leaves composition. Setting a flag to true shows its dialog. Accept clears the
    // flag and launches the picker with no second permission check, and decline only clears the
    // flag.
    var showStoragePermissionDialog by remember { mutableStateOf(false) }

    // 权限请求对话框 - 相机权限
    PermissionExplanationDialog(
        isVisible = showCameraPermissionDialog,
        title = "相机权限",
        description = "方便您拍照添加衣服到衣橱",
        onAccept = {
            showCameraPermissionDialog = false
            imagePickerState.launchCamera()
        },
        onDecline = {
            showCameraPermissionDialog = false
        }
    )

    // 权限请求对话框 - 存储权限
    PermissionExplanationDialog(
        isVisible = showStoragePermissionDialog,
        title = "存储权限",
        description = "方便您从相册选择衣服照片添加到衣橱",
        onAccept = {
            showStoragePermissionDialog = false
            imagePickerState.launchGallery()
        },
        onDecline = {
            showStoragePermissionDialog = false
        }
    )

    // The photo and gallery callbacks always notify the view model first, then branch on the
    // picker's permission check. The result of a pick comes back through onImagesSelected, which
    // keeps only the first image, or null when the list is empty.
    ClothIndexScreen(
        uiState = uiState,
        onCategoryClick = model::onCategoryClick,
        onClothItemClick = model::onClothItemClick,
        onViewAllClick = model::onViewAllClick,
        onSearchClick = model::onSearchClick,
        onAddClick = model::onAddClick,
        onRefresh = model::refresh,
        onShowImageUploadBottomSheet = model::showImageUploadBottomSheet,
        onTakePhoto = {
            model.onTakePhoto()
            // 检查权限，如果没有权限则显示权限说明对话框
            if (imagePickerState.hasCameraPermission()) {
                // Permission is already granted, so the camera opens without an explanation.
                imagePickerState.launchCamera()
            } else {
                // Setting this flag makes the camera explanation dialog above visible on the next
                // recomposition. The camera opens only if the user accepts.
                showCameraPermissionDialog = true
            }
        },
        onPickGallery = {
            model.onPickGallery()
            // 检查权限，如果没有权限则显示权限说明对话框
            if (imagePickerState.hasStoragePermission()) {
                // Same as the camera path: storage permission is already granted, so the gallery
                // opens directly.
                imagePickerState.launchGallery()
            } else {
                // Shows the storage explanation dialog instead; the gallery opens only from that
                // dialog's accept action.
                showStoragePermissionDialog = true
            }
        },
        onNavigateToLogin = model::navigateToLogin,
        onShowFilterBottomSheet = model::showFilterBottomSheet,
        onFilterStateChange = model::updateFilterState,
        onApplyFilters = model::applyFilters
    )
}

/**
 * Stateless screen: it never changes uiState and reports every interaction through a callback.
 * Every parameter has a default, so the preview can call it with no arguments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClothIndexScreen(
    uiState: ClothIndexUiState = ClothIndexUiState(),
    onCategoryClick: (ClothCategory) -> Unit = {},
    onClothItemClick: (ClothItem) -> Unit = {},
    onViewAllClick: (String) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onAddClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onShowImageUploadBottomSheet: (Boolean) -> Unit = {},
    onTakePhoto: () -> Unit = {},
    onPickGallery: () -> Unit = {},
    onNavigateToLogin: () -> Unit = {},
    onShowFilterBottomSheet: (Boolean) -> Unit = {},
    onFilterStateChange: (ClothFilterState) -> Unit = {},
    onApplyFilters: () -> Unit = {}
) {
    // The outer Box lets the add button be aligned to the bottom-end of the whole screen, on top
    // of the Scaffold, rather than using the Scaffold's own button slot.
    Box(modifier = Modifier.fillMaxSize()) {
        // The top bar receives the active filter count, so its badge and icon tint follow the
        // filter state even while content is loading.
        Scaffold(
            topBar = {
                ClothTopAppBar(
                    onSearchClick = onSearchClick,
                    isLoggedIn = uiState.isLoggedIn,
                    onFilterClick = { onShowFilterBottomSheet(true) },
                    filterActiveCount = uiState.filterState.getActiveFilterCount()
                )
            }
        ) { paddingValues ->
            if (uiState.isLoggedIn) {
                // Loading takes precedence over the empty checks and the list. Pull-to-refresh
                // uses the separate isPullToRefreshing flag, so a refresh keeps the existing list
                // on screen instead of switching to this full-page loader.
                if (uiState.isLoading) {
                    PageLoading(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                    )
                } else {
                    // 空数据检测：有筛选条件时检查 allItems，无筛选条件时检查 recentClothes 和 allItems
                    val hasActiveFilters = uiState.filterState.hasActiveFilters()
                    // Example: with a filter active, recentClothes holding 3 items and allItems
                    // empty, isEmpty is true and the filtered empty view appears. With the same
                    // lists and no filter, isEmpty is false and the list shows the recent strip
                    // above an empty category section.
                    val isEmpty = if (hasActiveFilters) {
                        // 有筛选条件：只要筛选后的结果为空就显示空视图
                        uiState.allItems.isEmpty()
                    } else {
                        // 无筛选条件：需要 recentClothes 和 allItems 都为空才显示空视图
                        uiState.recentClothes.isEmpty() && uiState.allItems.isEmpty()
                    }
                    
                    // Both empty views replace the pull-to-refresh container, so an empty screen
                    // cannot be refreshed by pulling.
                    if (isEmpty) {
                        // 有筛选条件时显示特定的空视图，无筛选条件时显示欢迎页面
                        if (hasActiveFilters) {
                            // The filtered empty view offers only a hint to change the filters,
                            // with no add button.
                            ClothFilterEmptyData(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues)
                            )
                        } else {
                            // The unfiltered empty view doubles as a welcome page. Its button
                            // reuses onAddClick, the same action as the floating button.
                            ClothEmptyData(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues),
                                onAddClick = onAddClick
                            )
                        }
                    } else {
                        // The indicator follows isPullToRefreshing from the state, and a pull only
                        // calls onRefresh. The flag must be turned on and off by whoever handles
                        // refresh, or the indicator will not show or will not stop.
                        PullToRefreshBox(
                            isRefreshing = uiState.isPullToRefreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        ) {
                            // Spacing is zero here because the gaps come from the Spacers inside
                            // each item.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(0.dp)
                            ) {
                                // 筛选后的衣服展示 - 使用统一的列表展示方式
                                if (hasActiveFilters) {
                                    // Both branches emit the same section built from allItems, so
                                    // the location-mode flag does not change the layout here. Any
                                    // difference comes from what allItems already contains.
                                    if (uiState.filterState.isLocationMode) {
                                        // 地点筛选模式：直接展示筛选后的衣服
                                        item {
                                            AllCategoriesSection(
                                                categories = uiState.allItems,
                                                onItemClick = onClothItemClick
                                            )
                                        }
                                    } else {
                                        // 普通筛选模式：显示单个分类
                                        item {
                                            AllCategoriesSection(
                                                categories = uiState.allItems,
                                                onItemClick = onClothItemClick
                                            )
                                        }
                                    }
                                } else {
                                    // 默认显示：最近上传的衣服
                                    item(key = "recent_section") {
                                        // The stable key "recent_section" keeps this item's
                                        // identity across list changes. "View all" always passes
                                        // ClothCategory.ALL, whatever the current state.
                                        RecentSection(
                                            title = "最近上传",
                                            items = uiState.recentClothes,
                                            onViewAllClick = { onViewAllClick(ClothCategory.ALL) },
                                            onItemClick = onClothItemClick
                                        )
                                    }

                                    // 所有分类展示
                                    item {
                                        // The spacer and all category sections share one lazy
                                        // item. They therefore scroll as one block, and every
                                        // category composes at once rather than lazily.
                                        Spacer(modifier = Modifier.height(16.dp))
                                        AllCategoriesSection(
                                            categories = uiState.allItems,
                                            onItemClick = onClothItemClick
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A logged-out user sees only the login prompt. The add button and both sheets are
                // also gated on isLoggedIn.
                UnloggedInContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    onNavigateToLogin = onNavigateToLogin
                )
            }
        }

        // 添加衣服按钮 - 固定在右下角
        if (uiState.isLoggedIn) {
            // The button is outside the Scaffold, so it is inset 16dp from the bottom-end corner
            // of the outer Box and draws over the content. It calls the same onAddClick as the
            // empty view's button.
            FloatingActionButton(
                onClick = onAddClick,
                containerColor = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
            ) {
                // The icon's content description gives the button its accessible label.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "添加衣服",
                    tint = Color.White
                )
            }
        }
    }

    // 图片选择底部弹窗
    if (uiState.isLoggedIn) {
        // This sheet stays in composition whenever the user is logged in, and its visibility comes
        // from showImageUploadBottomSheet. The filter sheet below is composed only while its flag
        // is true. Dismissal reports false back so the state can hide the sheet.
        ImageUploadBottomSheet(
            showBottomSheet = uiState.showImageUploadBottomSheet,
            onTakePhoto = onTakePhoto,
            onPickGallery = onPickGallery,
            onDismiss = { onShowImageUploadBottomSheet(false) }
        )
    }

    // 筛选底部弹窗
    if (uiState.isLoggedIn && uiState.showFilterBottomSheet) {
        // The filter sheet is given an empty brand list, so no brand options are offered from this
        // screen.
        ClothFilterBottomSheet(
            filterState = uiState.filterState,
            categories = uiState.categories,
            availableBrands = emptyList(),
            onFilterChange = onFilterStateChange,
            onConfirm = onApplyFilters,
            onDismiss = { onShowFilterBottomSheet(false) }
        )
    }
}

/**
 * The top app bar for the cloth index screen
 * @param onSearchClick 点击搜索按钮
 * @param isLoggedIn 是否已登录
 * @param onFilterClick 点击筛选按钮
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClothTopAppBar(
    onSearchClick: () -> Unit,
    isLoggedIn: Boolean = false,
    onFilterClick: () -> Unit = {},
    filterActiveCount: Int = 0
) {
    // The title slot is empty, so the bar shows only actions on a white container, and nothing at
    // all when logged out.
    TopAppBar(
        title = {
        },
        actions = {
            // 筛选按钮
            if (isLoggedIn) {
                // The Box lets the count badge overlap the filter icon button at its top-end
                // corner.
                Box(
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    IconButton(onClick = onFilterClick) {
                        // When filters are active, the count goes into the accessible description
                        // and the tint switches to the primary color. With zero active, the plain
                        // label and the onSurface tint are used.
                        Icon(
                            imageVector = Icons.Default.FilterList,
                            contentDescription = if (filterActiveCount > 0) {
                                "筛选 ($filterActiveCount)"
                            } else {
                                "筛选"
                            },
                            tint = if (filterActiveCount > 0) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            }
                        )
                    }
                    // 显示筛选条件数量徽章
                    if (filterActiveCount > 0) {
                        // The badge appears only for a positive count and is offset 4dp inward
                        // from the top-end corner. Example: a count of 3 shows "3", and a count of
                        // 12 is capped to "9+".
                        Surface(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = (-4).dp, y = 4.dp),
                            shape = RoundedCornerShape(10.dp),
                            color = primary
                        ) {
                            AppText(
                                text = if (filterActiveCount > 9) "9+" else filterActiveCount.toString(),
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                type = TextType.WHITE,
                                size = TextSize.LABEL_SMALL,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White
        )
    )
}

/**
 * 最近衣服展示区域
 * @param title 标题
 * @param items 衣服项目列表
 * @param onViewAllClick 点击查看全部
 * @param onItemClick 点击衣服项目
 */
@Composable
fun RecentSection(
    title: String,
    items: List<ClothItem>,
    onViewAllClick: () -> Unit,
    onItemClick: (ClothItem) -> Unit
) {
    // Stacks the title row above a horizontally scrolling strip of recent item cards, with a 12dp
    // gap between them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = title,
                type = TextType.PRIMARY,
                size = TextSize.TITLE_MEDIUM,
                fontWeight = FontWeight.Medium
            )
        }

        // This fixed 12dp gap separates the title from the strip.
        Spacer(modifier = Modifier.height(12.dp))

        // 横向滚动的衣服展示
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The items have no key, so cards are identified by position. Each card's click lambda
            // captures its own item.
            items(items) { item ->
                RecentItemCard(
                    item = item,
                    onClick = { onItemClick(item) }
                )
            }
        }
    }
}

/**
 * 最近上传的衣服卡片
 * @param item 衣服数据
 * @param onClick 点击事件
 */
@Composable
fun RecentItemCard(
    item: ClothItem,
    onClick: () -> Unit
) {
    // The card has a fixed 75dp width, and the whole card is the click target through the
    // modifier.
    Card(
        modifier = Modifier
            .width(75.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column {
            // The image fills the card's width at 100dp high, cropped to fit. Only its top corners
            // are rounded, to match the card's 12dp shape.
            NetWorkImage(
                imageUrl = item.imgUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentScale = ContentScale.Crop,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
        }
    }
}


/**
 * 所有分类展示区域
 * @param categories 分类数据列表
 * @param onItemClick 点击衣服项目
 */
@Composable
fun AllCategoriesSection(
    categories: List<ClothCategorySection>,
    onItemClick: (ClothItem) -> Unit
) {
    // A plain Column, not a lazy list, so every category and image composes together inside the
    // single lazy item that holds this section. An empty list still shows the heading.
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        // 标题
        AppText(
            text = "全部分类",
            type = TextType.PRIMARY,
            size = TextSize.TITLE_MEDIUM,
            fontWeight = FontWeight.Medium
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        // 每个分类的展示
        categories.forEach { category ->
            CategorySectionItem(
                category = category,
                onItemClick = onItemClick
            )
            // A 20dp gap follows each category, including the last one.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * 单个分类区域
 * @param category 分类数据
 * @param onItemClick 点击衣服项目
 */
@Composable
private fun CategorySectionItem(
    category: ClothCategorySection,
    onItemClick: (ClothItem) -> Unit
) {
    // Shows a header row with the category name on the left and its count on the right, followed
    // by a wrapping grid of that category's images.
    Column {
        // 分类标题和数量
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = category.categoryName,
                type = TextType.PRIMARY,
                size = TextSize.BODY_LARGE,
                fontWeight = FontWeight.Medium
            )
            // The label shows category.count, not the size of category.items, so the number shown
            // depends on what the data provides.
            AppText(
                text = "${category.count}件",
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // 衣服网格展示，每行最多 5 件
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            maxItemsInEachRow = 5
        ) {
            // FlowRow wraps after at most five tiles. Example: 12 items give rows of 5, 5 and 2. A
            // full row needs 5×60dp plus 4×6dp, or 324dp, so narrower widths wrap earlier.
            category.items.forEach { item ->
                CategoryGridItem(
                    item = item,
                    onClick = { onItemClick(item) }
                )
            }
        }
    }
}

/**
 * 分类下的衣服网格项
 * @param item 衣服数据
 * @param onClick 点击事件
 */
@Composable
private fun CategoryGridItem(
    item: ClothItem,
    onClick: () -> Unit,
) {
    // clip comes before clickable, so the press feedback follows the 8dp rounded corners of the
    // 60×80dp tile.
    NetWorkImage(
        imageUrl = item.imgUrl,
        modifier = Modifier
            .width(60.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        contentScale = ContentScale.Crop
    )
}

/**
 * 未登录状态内容
 * @param modifier 修饰符
 * @param onNavigateToLogin 跳转到登录页面
 */
@Composable
private fun UnloggedInContent(
    modifier: Modifier = Modifier,
    onNavigateToLogin: () -> Unit
) {
    // Centers a login prompt: a title, a subtitle, a login button and three feature hints.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Spacer(modifier = Modifier.height(32.dp))
            AppText(
                text = "立即登录，开启你的智能衣橱",
                type = TextType.PRIMARY,
                size = TextSize.TITLE_LARGE,
                fontWeight = FontWeight.Bold
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // 副标题
            AppText(
                text = "登录后即可管理你的衣橱",
                type = TextType.SECONDARY,
                size = TextSize.BODY_LARGE,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            
            // This 200dp gap separates the text from the login button.
            Spacer(modifier = Modifier.height(200.dp))
            
            // 登录按钮
            Button(
                onClick = onNavigateToLogin,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primary
                )
            ) {
                AppText(
                    text = "立即登录",
                    type = TextType.WHITE,
                    size = TextSize.BODY_LARGE,
                    fontWeight = FontWeight.Medium
                )
            }
            
            Spacer(modifier = Modifier.height(32.dp))
            
            // 功能介绍
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Three FeatureItems in a SpaceEvenly row show the app's features to logged-out
                // users.
                FeatureItem(
                    emoji = "📸",
                    title = "拍照记录"
                )
                FeatureItem(
                    emoji = "🏷️",
                    title = "智能分类"
                )
                FeatureItem(
                    emoji = "✨",
                    title = "穿搭推荐"
                )
            }
        }
    }
}

/**
 * 空数据状态内容（有筛选条件且无数据时显示）
 * @param modifier 修饰符
 */
@Composable
private fun ClothFilterEmptyData(
    modifier: Modifier = Modifier
) {
    // Shown only when filters are active and the filtered allItems is empty. It holds a title and
    // a hint and has no actions.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Spacer(modifier = Modifier.height(50.dp))
            AppText(
                text = "没有找到符合条件的衣服",
                type = TextType.PRIMARY,
                size = TextSize.TITLE_LARGE,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(12.dp))

            AppText(
                text = "试试调整筛选条件",
                type = TextType.SECONDARY,
                size = TextSize.BODY_MEDIUM,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * 空数据状态内容（无筛选条件且无数据时显示）
 * @param modifier 修饰符
 */
@Composable
private fun ClothEmptyData(
    modifier: Modifier = Modifier,
    onAddClick: () -> Unit = {}
) {
    // Shown only when no filters are active and both recentClothes and allItems are empty. Its
    // button is the only action and calls onAddClick.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Spacer(modifier = Modifier.height(50.dp))
            AppText(
                text = "衣橱还是空的",
                type = TextType.PRIMARY,
                size = TextSize.TITLE_LARGE,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(12.dp))

            AppText(
                text = "添加第一件衣服，开始管理你的衣橱吧",
                type = TextType.SECONDARY,
                size = TextSize.BODY_MEDIUM,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // This 48dp gap separates the hint text from the add button.
            Spacer(modifier = Modifier.height(48.dp))

            // 添加按钮
            Button(
                onClick = onAddClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primary
                )
            ) {
                AppText(
                    text = "添加衣服",
                    type = TextType.WHITE,
                    size = TextSize.BODY_LARGE,
                    fontWeight = FontWeight.Medium
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // 功能介绍
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // These hints list the steps of adding an item, unlike the logged-out screen's
                // feature hints.
                FeatureItem(
                    emoji = "📸",
                    title = "拍照添加"
                )
                FeatureItem(
                    emoji = "🏷️",
                    title = "选择分类"
                )
                FeatureItem(
                    emoji = "✨",
                    title = "设置属性"
                )
            }
        }
    }
}

/**
 * 功能介绍项
 * @param emoji 表情符号
 * @param title 标题
 */
@Composable
private fun FeatureItem(
    emoji: String,
    title: String
) {
    // Puts an emoji above a small caption, both centered. FeatureItem is used by the logged-out
    // screen and the unfiltered empty screen.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = emoji,
            size = TextSize.TITLE_MEDIUM
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        AppText(
            text = title,
            type = TextType.TERTIARY,
            size = TextSize.BODY_SMALL
        )
    }
}

/**
 * The preview renders the screen with no view model, no-op callbacks and the default
 * ClothIndexUiState, so which branch it shows depends on those defaults.
 */
@Preview(showBackground = true)
@Composable
fun ClothIndexScreenPreview() {
    // AppTheme supplies the theme that MaterialTheme.colorScheme lookups inside the screen read
    // from.
    AppTheme {
        ClothIndexScreen()
    }
}
