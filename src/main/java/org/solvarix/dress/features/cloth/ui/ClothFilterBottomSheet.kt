/*
 * Shows a full-screen dialog with a bottom sheet for filtering clothes: a left column of section
 * titles and a right scrolling list with one section per visible filter category, each built from
 * shared tag-list pieces. The dialog keeps its own copy of the incoming ClothFilterState. Every
 * edit in a section copies that state with one field changed, stores it locally and passes it to
 * onFilterChange at once, while the confirm button only calls onConfirm. The left highlight and
 * the right scroll position follow each other through two effects and a flag that keeps a
 * click-driven scroll from feeding back into the highlight. The category section keeps a single
 * local primary pick and trims the selected subcategories whenever that pick changes.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.solvarix.dress.features.cloth.model.ClothStatus
import org.solvarix.dress.features.cloth.model.Material
import org.solvarix.dress.features.cloth.model.PurchaseChannel
import org.solvarix.dress.features.cloth.model.Season
import org.solvarix.dress.features.cloth.model.Thickness
import org.solvarix.dress.features.components.picker.BottomDatePicker
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.BgWhiteLight
import org.solvarix.dress.features.designSystem.theme.OutlineLight
import org.solvarix.dress.features.designSystem.theme.Primary

/**
 * 衣服过滤筛选底部弹窗
 *
 * @param filterState 当前筛选状态
 * @param categories 分类列表
 * @param availableBrands 可用品牌列表
 * @param onFilterChange 筛选条件变化回调
 * @param onConfirm 确定按钮回调
 * @param onDismiss 关闭弹窗回调
 */
@Composable
fun ClothFilterBottomSheet(
    filterState: ClothFilterState,
    categories: List<ClothCategory>,
    availableBrands: List<String>,
    onFilterChange: (ClothFilterState) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // 使用 remember 保存筛选状态的副本
    val localFilterState = remember { mutableStateOf(filterState) }

    // 当传入的 filterState 变化时，更新本地状态
    LaunchedEffect(filterState) {
        // Any local edits are overwritten whenever the caller passes a filterState that is not
        // equal to the previous one, so the parent's value wins. If the parent echoes back an
        // equal state, the key does not change and this does not run.
        localFilterState.value = filterState
    }

    // 选中的分类（用于导航，品牌和购买日期不在左侧标题栏显示）
    val visibleCategories = remember {
        // values() returns the enum constants in declaration order, so that order fixes both the
        // left titles and the right sections. remember without keys builds this list once for the
        // life of the dialog.
        FilterCategory.values().filter {
            it != FilterCategory.BRAND && it != FilterCategory.PURCHASE_DATE
        }
    }
    // Starts on CATEGORY and is written both by nav clicks and by user scrolls. When a user scroll
    // writes it, the section is already at the top, so the scroll effect below finds nothing to
    // do.
    var selectedCategory by remember { mutableStateOf<FilterCategory>(FilterCategory.CATEGORY) }

    // 标记是否正在程序触发的滚动中（点击标题栏触发的滚动）
    var isScrollingByClick by remember { mutableStateOf(false) }

    // 右侧内容列表的滚动状态
    val listState = rememberLazyListState()
    // Gives the index of the topmost item that is at least partly visible, or 0 when nothing is
    // laid out yet. derivedStateOf makes readers react only when this number changes, not on every
    // scrolled pixel.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 } }

    // 根据滚动位置更新选中的分类（仅当不是程序触发的滚动时）
    LaunchedEffect(firstVisibleItemIndex) {
        // Only a user scroll may move the highlight. The bounds check keeps the index inside
        // visibleCategories, because right-hand item index i is the section for
        // visibleCategories[i].
        // A click that scrolls across several sections changes the index several times; the flag
        // stays set until that scroll ends, so no section it passes is written back.
        if (!isScrollingByClick && firstVisibleItemIndex < visibleCategories.size) {
            selectedCategory = visibleCategories[firstVisibleItemIndex]
        }
    }

    // 当左侧导航的选中项变化时，滚动到对应位置
    LaunchedEffect(selectedCategory) {
        // indexOf gives -1 for a category outside visibleCategories, and the check skips it. The
        // second check skips the scroll when that section is already first on screen, as after a
        // user scroll set the highlight.
        val index = visibleCategories.indexOf(selectedCategory)
        if (index >= 0 && index != firstVisibleItemIndex) {
            // 标记为程序触发的滚动，防止循环触发
            isScrollingByClick = true
            // The flag is set before the animation starts so the index changes it causes do not
            // write selectedCategory back and start another scroll; it is cleared when the scroll
            // ends or is interrupted.
            try {
                // animateScrollToItem suspends until the animation ends. A newer selection
                // relaunches this effect and cancels the running one, whose finally block still
                // runs.
                listState.animateScrollToItem(index)
            } finally {
                isScrollingByClick = false
            }
        }
    }

    // usePlatformDefaultWidth = false lets the content span the full window width instead of the
    // platform dialog width. Back press and outside taps both end in onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Draws a half-transparent black scrim over the whole window and pins the sheet to the
        // bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The sheet takes 90% of the window height. clip rounds only the top corners, so the
            // bottom sits flush with the screen edge.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.9f)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                color = BgWhiteLight,
                shadowElevation = 8.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // 头部
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AppText(
                            text = "筛选",
                            type = TextType.PRIMARY,
                            size = TextSize.BODY_LARGE,
                            fontWeight = FontWeight.Medium
                        )
                        // Closing does not undo anything, because each edit was already passed to
                        // onFilterChange when it was made.
                        TextButton(onClick = onDismiss) {
                            AppText(
                                text = "关闭",
                                type = TextType.SECONDARY,
                                size = TextSize.BODY_MEDIUM
                            )
                        }
                    }

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = OutlineLight
                    )

                    // 主要内容区域（左侧导航 + 右侧内容）
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // 左侧分类导航
                        Column(
                            modifier = Modifier.width(100.dp).fillMaxHeight()
                        ) {
                            // The dot reads the local copy, so it appears as soon as a tag is
                            // picked, without waiting for the parent to pass the state back. A
                            // click only sets selectedCategory, and the scroll effect does the
                            // scrolling.
                            visibleCategories.forEach { category ->
                                CategoryNavItem(
                                    category = category,
                                    selected = category == selectedCategory,
                                    showDot = localFilterState.value.hasValueForCategory(category),
                                    onClick = { selectedCategory = category },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }

                        // 右侧内容区域
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            state = listState,
                            contentPadding = PaddingValues(0.dp),
                            verticalArrangement = Arrangement.spacedBy(24.dp)
                        ) {
                            // There is one item per visible category in the same order, so item
                            // index i is the section for visibleCategories[i]. The scroll sync
                            // above relies on this one-to-one mapping.
                            items(visibleCategories.size) { index ->
                                val currentState = localFilterState.value
                                // Writes the local copy first so tags and dots update before the
                                // parent reacts. It then reports the whole new state, not just the
                                // changed field.
                                val updateFilter: (ClothFilterState) -> Unit = { newState ->
                                    localFilterState.value = newState
                                    onFilterChange(newState)
                                }
                                // Each branch copies currentState, as read when this item was
                                // composed, and replaces only its own fields. Example: with
                                // colorIds {1} and a tap on season 2, the new state keeps colorIds
                                // {1} and seasonIds becomes {2}.
                                when (visibleCategories[index]) {
                                    FilterCategory.CATEGORY -> {
                                        // Subcategory ids and primary ids are replaced together,
                                        // because the category section reports both sets in one
                                        // callback.
                                        CategoryFilterContent(
                                            categories = categories,
                                            selectedIds = currentState.categoryIds,
                                            selectedPrimaryCategoryIds = currentState.primaryCategoryIds,
                                            onSelectionChange = { selectedIds, primaryIds ->
                                                updateFilter(
                                                    currentState.copy(
                                                        categoryIds = selectedIds,
                                                        primaryCategoryIds = primaryIds
                                                    )
                                                )
                                            }
                                        )
                                    }
                                    // Colors use the fixed ids from clothColorOptions rather than
                                    // options built from a model type.
                                    FilterCategory.COLOR -> {
                                        ColorFilterContent(
                                            selectedIds = currentState.colorIds,
                                            onSelectionChange = { selectedIds ->
                                                updateFilter(currentState.copy(colorIds = selectedIds))
                                            }
                                        )
                                    }
                                    FilterCategory.STATUS -> {
                                        StatusFilterContent(
                                            selectedIds = currentState.statusIds,
                                            onSelectionChange = { selectedIds ->
                                                updateFilter(currentState.copy(statusIds = selectedIds))
                                            }
                                        )
                                    }
                                    FilterCategory.SEASON -> {
                                        SeasonFilterContent(
                                            selectedIds = currentState.seasonIds,
                                            onSelectionChange = { selectedIds ->
                                                updateFilter(currentState.copy(seasonIds = selectedIds))
                                            }
                                        )
                                    }
                                    FilterCategory.THICKNESS -> {
                                        ThicknessFilterContent(
                                            selectedIds = currentState.thicknessIds,
                                            onSelectionChange = { selectedIds ->
                                                updateFilter(currentState.copy(thicknessIds = selectedIds))
                                            }
                                        )
                                    }
                                    FilterCategory.MATERIAL -> {
                                        MaterialFilterContent(
                                            selectedIds = currentState.materialIds,
                                            onSelectionChange = { selectedIds ->
                                                updateFilter(currentState.copy(materialIds = selectedIds))
                                            }
                                        )
                                    }
                                    FilterCategory.PURCHASE_CHANNEL -> {
                                        PurchaseChannelFilterContent(
                                            selectedIds = currentState.purchaseChannelIds,
                                            onSelectionChange = { selectedIds ->
                                                updateFilter(currentState.copy(purchaseChannelIds = selectedIds))
                                            }
                                        )
                                    }
                                    // 品牌和购买日期不在可见分类中
                                    FilterCategory.BRAND, FilterCategory.PURCHASE_DATE -> Unit
                                }
                            }
                        }
                    }

                    // 底部按钮
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Primary
                        )
                    ) {
                        // Confirm only calls onConfirm and carries no state, because every edit
                        // has already gone out through onFilterChange.
                        AppText(
                            text = "确定",
                            type = TextType.WHITE,
                            size = TextSize.BODY_LARGE
                        )
                    }
                }
            }
        }
    }
}

/**
 * 单个筛选标签，选中时高亮显示
 */
@Composable
internal fun FilterTagItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is added to the caller's modifier, so any size or padding the caller passed is
    // part of the tap area. Zero elevation keeps the tags flat, so only the fill color marks
    // selection.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                // A selected tag shows the primary color at 20% opacity behind the text, and an
                // unselected one a fixed neutral fill.
                Primary.copy(alpha = 0.2f)
            } else {
                Color(0xFFF5F5F5)
            }
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text color switches on the same flag as the fill, so text and background always
            // change together.
            AppText(
                text = text,
                type = if (isSelected) TextType.PRIMARY else TextType.SECONDARY,
                size = TextSize.BODY_MEDIUM,
                color = if (isSelected) Primary else Color(0xFF666666)
            )
        }
    }
}

/**
 * 带标题的多选标签列表，选项为空时显示 emptyText
 */
@Composable
internal fun FilterTagList(
    title: String,
    options: List<CommonOption>,
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit,
    emptyText: String = "暂无数据",
    modifier: Modifier = Modifier,
) {
    // The title always shows, and when options is empty emptyText takes the place of the tag row,
    // so a section never disappears from the list.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        AppText(
            text = title,
            type = TextType.PRIMARY,
            size = TextSize.BODY_LARGE,
            fontWeight = FontWeight.Medium
        )

        // 内容区域
        if (options.isEmpty()) {
            // 空数据
            AppText(
                text = emptyText,
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        } else {
            // 使用 FlowRow 自动换行排列，标签宽度自适应内容
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // 显示选项列表
                options.forEach { option ->
                    val isSelected = selectedIds.contains(option.id)
                    // isSelected is captured per tag at composition, and the click builds the new
                    // set from the selectedIds passed in. The caller must feed the result back
                    // through selectedIds for the next tap to see it.
                    FilterTagItem(
                        text = option.label,
                        isSelected = isSelected,
                        onClick = {
                            val newSelectedIds = if (isSelected) {
                                // Set minus and plus return new sets and leave selectedIds as it
                                // is. Example: with {1, 4}, tapping 4 reports {1} and tapping 2
                                // reports {1, 2, 4}. A Set holds each id once, so no duplicate can
                                // appear.
                                selectedIds - option.id
                            } else {
                                selectedIds + option.id
                            }
                            onSelectionChange(newSelectedIds)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Uses the same layout and toggle rules as FilterTagList, but keyed by the option strings
 * themselves. Two equal strings in options therefore act as one selection: both show as picked,
 * and tapping either removes it.
 */
@Composable
internal fun FilterTagListString(
    title: String,
    options: List<String>,
    selectedOptions: Set<String>,
    onSelectionChange: (Set<String>) -> Unit,
    emptyText: String = "暂无数据",
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        AppText(
            text = title,
            type = TextType.PRIMARY,
            size = TextSize.BODY_LARGE,
            fontWeight = FontWeight.Medium
        )

        // 内容区域
        if (options.isEmpty()) {
            // 空数据
            AppText(
                text = emptyText,
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        } else {
            // 使用 FlowRow 自动换行排列，标签宽度自适应内容
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // 显示选项列表
                options.forEach { option ->
                    val isSelected = selectedOptions.contains(option)
                    FilterTagItem(
                        text = option,
                        isSelected = isSelected,
                        onClick = {
                            val newSelectedOptions = if (isSelected) {
                                // Example: with {"A"} selected, tapping A reports an empty set and
                                // tapping B reports {"A", "B"}.
                                selectedOptions - option
                            } else {
                                selectedOptions + option
                            }
                            onSelectionChange(newSelectedOptions)
                        }
                    )
                }
            }
        }
    }
}

/**
 * 判断筛选状态中是否有某个分类特征的数据
 */
internal fun ClothFilterState.hasValueForCategory(
    category: FilterCategory
): Boolean {
    // when is used as an expression over the enum, so a new FilterCategory constant fails to
    // compile until it gets a branch here. A category counts as set when any of its fields holds a
    // value.
    return when (category) {
        // A primary pick alone is enough to count, so the dot shows even before any subcategory is
        // chosen.
        FilterCategory.CATEGORY -> categoryIds.isNotEmpty() || primaryCategoryIds.isNotEmpty()
        FilterCategory.COLOR -> colorIds.isNotEmpty()
        FilterCategory.STATUS -> statusIds.isNotEmpty()
        FilterCategory.SEASON -> seasonIds.isNotEmpty()
        FilterCategory.THICKNESS -> thicknessIds.isNotEmpty()
        FilterCategory.MATERIAL -> materialIds.isNotEmpty()
        FilterCategory.BRAND -> brands.isNotEmpty()
        FilterCategory.PURCHASE_CHANNEL -> purchaseChannelIds.isNotEmpty()
        // Either date bound alone counts, for example a start date with no end date.
        FilterCategory.PURCHASE_DATE -> purchaseDateStart != null || purchaseDateEnd != null
    }
}

/**
 * 左侧分类导航项
 */
@Composable
internal fun CategoryNavItem(
    category: FilterCategory,
    selected: Boolean,
    showDot: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before background and padding, so the whole padded cell takes taps, not just
    // the text. The white fill marks the selected title.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(if (selected) Color.White else Color.Transparent)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 圆点提示
            if (showDot) {
                // The 6dp dot and 4dp gap are drawn before the title only when the category has a
                // value, which widens the centered content and moves the title sideways.
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(Primary, CircleShape)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }

            // 分类标题
            AppText(
                text = category.title,
                type = if (selected) TextType.PRIMARY else TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}

/**
 * 分类筛选内容（支持二级联动）
 */
@Composable
internal fun CategoryFilterContent(
    categories: List<ClothCategory>,
    selectedIds: Set<Long>,
    selectedPrimaryCategoryIds: Set<Long>,
    onSelectionChange: (Set<Long>, Set<Long>) -> Unit
) {
    // 当前选中的一级分类（单选）
    var selectedPrimaryCategory by remember {
        // Holds the single local primary pick. It starts null and is filled from
        // selectedPrimaryCategoryIds by the first effect once categories is non-empty. Taps change
        // only this value, and the second effect turns a change into a reported selection.
        mutableStateOf<Long?>(null)
    }

    // 记录上一次的一级分类，用于判断是否需要清空二级分类
    var previousPrimaryCategory by remember { mutableStateOf<Long?>(null) }

    // 标记是否已经初始化（避免在初始加载时清除数据）
    var isInitialized by remember { mutableStateOf(false) }

    // 初始化时，从参数中获取已选中的一级分类（只在参数真正变化时更新）
    LaunchedEffect(selectedPrimaryCategoryIds, categories) {
        // 确保 categories 不为空，避免在数据加载前处理
        if (categories.isEmpty()) return@LaunchedEffect
        
        // A Set may hold several ids, but only the first in its iteration order is used. This
        // composable itself only ever reports a one-element set or an empty one.
        val firstPrimaryCategory = selectedPrimaryCategoryIds.firstOrNull()
        // 如果还未初始化，或者参数变化了，就更新
        if (!isInitialized) {
            // The first run with categories present copies the incoming pick as it is. The early
            // return above keeps this from happening while categories is empty, so the second
            // effect stays inactive until then.
            selectedPrimaryCategory = firstPrimaryCategory
            // isInitialized is never reset, so this branch runs once for the life of the
            // composable.
            isInitialized = true
        } else {
            // 已初始化后，只在参数真正变化时更新
            if (firstPrimaryCategory != selectedPrimaryCategory) {
                // Later runs follow the parent. For example, a reset to an empty primary set turns
                // the local pick to null, which the second effect then handles like a user
                // clearing it.
                selectedPrimaryCategory = firstPrimaryCategory
            }
        }
    }

    // 监听一级分类变化，如果改变了就清空二级分类
    LaunchedEffect(selectedPrimaryCategory) {
        // 只在已初始化后且一级分类真正变化时才清空二级分类
        if (isInitialized && selectedPrimaryCategory != previousPrimaryCategory) {
            // The handled value is recorded first, so the same pick never triggers a second trim.
            // Because previousPrimaryCategory also starts null, an incoming state with category
            // ids but no primary id is left untouched on load.
            previousPrimaryCategory = selectedPrimaryCategory

            // 如果选择了一级分类
            if (selectedPrimaryCategory != null) {
                val primaryCategory = categories.find { it.id == selectedPrimaryCategory }
                // A pick missing from categories gives an empty subcategory set, so every selected
                // category id is dropped.
                val primarySubCategoryIds = primaryCategory?.subCategories?.map { it.id }?.toSet() ?: emptySet()

                // 只保留当前一级分类下的二级分类，其他的清空
                val newSelectedIds = selectedIds.filter { it in primarySubCategoryIds }.toSet()
                // 将一级分类存储到Set中
                val newPrimaryCategoryIds = setOf(selectedPrimaryCategory!!)

                // Example: primary 1 has subcategories 11 and 12, and selected is {11, 21}. The
                // new ids are {11} and the primaries {1}, which differ from the inputs, so both
                // are reported. Nothing is reported when both sets already match, which avoids a
                // round trip for a pick the parent already holds.
                if (newSelectedIds != selectedIds || newPrimaryCategoryIds != selectedPrimaryCategoryIds) {
                    onSelectionChange(newSelectedIds, newPrimaryCategoryIds)
                }
            } else {
                // 如果取消选择了一级分类，也清空所有选中项
                if (selectedIds.isNotEmpty() || selectedPrimaryCategoryIds.isNotEmpty()) {
                    // Clearing the primary pick clears every subcategory too. It reports only if
                    // something was set, so an already empty state stays silent.
                    onSelectionChange(emptySet(), emptySet())
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        AppText(
            text = "分类",
            type = TextType.PRIMARY,
            size = TextSize.BODY_LARGE,
            fontWeight = FontWeight.Medium
        )

        // 内容区域
        if (categories.isEmpty()) {
            // 空数据
            AppText(
                text = "暂无分类数据",
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        } else {
            // 一级分类选择（单选）
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                categories.forEach { category ->
                    val isSelected = category.id == selectedPrimaryCategory
                    // Tapping sets the local pick only, a second tap clears it. Clearing
                    // subcategories and reporting the change happen in the LaunchedEffect on
                    // selectedPrimaryCategory.
                    FilterTagItem(
                        text = category.name,
                        isSelected = isSelected,
                        onClick = {
                            selectedPrimaryCategory = if (isSelected) null else category.id
                            // 选择一级分类时，二级分类会在上面的LaunchedEffect中清空
                        }
                    )
                }
            }

            // 二级分类（仅当选择了一级分类时显示）
            selectedPrimaryCategory?.let { primaryId ->
                val primaryCategory = categories.find { it.id == primaryId }
                // A primary with no subcategories shows no second row. The pick still reaches the
                // parent through the second effect.
                if (primaryCategory != null && primaryCategory.subCategories.isNotEmpty()) {
                    AppText(
                        text = "二级分类",
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_MEDIUM,
                        fontWeight = FontWeight.Medium
                    )

                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        primaryCategory.subCategories.forEach { subCategory ->
                            val isSubSelected = selectedIds.contains(subCategory.id)
                            FilterTagItem(
                                text = subCategory.name,
                                isSelected = isSubSelected,
                                onClick = {
                                    val newSelectedIds = if (isSubSelected) {
                                        // Toggles one subcategory and always reports the current
                                        // primary as a one-element set alongside it, so both
                                        // fields stay paired. Example: with primary 1 and selected
                                        // {11}, tapping 12 reports ({11, 12}, {1}).
                                        selectedIds - subCategory.id
                                    } else {
                                        selectedIds + subCategory.id
                                    }
                                    // 保存当前选择的一级分类
                                    onSelectionChange(newSelectedIds, setOf(primaryId))
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * 颜色筛选内容
 */
/**
 * 衣服颜色选项（筛选与详情页共用）
 */
// Ids 1 to 15 are what colorIds stores. Changing or reordering an id changes which color
// an existing filter selects. The Color values are defined but not drawn by FilterTagItem.
internal val clothColorOptions =
    listOf(
        ColorOption("黑色", Color(0xFF000000), 1L),
        ColorOption("白色", Color(0xFFFFFFFF), 2L),
        ColorOption("灰色", Color(0xFF9E9E9E), 3L),
        ColorOption("红色", Color(0xFFE53935), 4L),
        ColorOption("粉色", Color(0xFFF06292), 5L),
        ColorOption("橙色", Color(0xFFFB8C00), 6L),
        ColorOption("黄色", Color(0xFFFDD835), 7L),
        ColorOption("米色", Color(0xFFF5DEB3), 8L),
        ColorOption("绿色", Color(0xFF43A047), 9L),
        ColorOption("薄荷绿", Color(0xFF98FF98), 10L),
        ColorOption("蓝色", Color(0xFF1E88E5), 11L),
        ColorOption("海军蓝", Color(0xFF001F3F), 12L),
        ColorOption("紫色", Color(0xFF8E24AA), 13L),
        ColorOption("卡其色", Color(0xFFC3B091), 14L),
        ColorOption("咖啡色", Color(0xFF6F4E37), 15L)
    )

/**
 * remember here just holds the shared top-level list. The options never change, so no keys are
 * needed.
 */
@Composable
internal fun ColorFilterContent(
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit
) {
    // 颜色选项
    val colorOptions = remember { clothColorOptions }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        AppText(
            text = "颜色",
            type = TextType.PRIMARY,
            size = TextSize.BODY_LARGE,
            fontWeight = FontWeight.Medium
        )

        // 颜色列表（每行5列的LazyVerticalGrid）
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Fixed(5) with fifteen options gives three rows. The 200dp height cap gives this
            // vertical lazy grid a bounded height, which it needs when placed inside the
            // right-hand LazyColumn.
            items(colorOptions) { option ->
                val isSelected = selectedIds.contains(option.value)
                FilterTagItem(
                    text = option.name,
                    isSelected = isSelected,
                    onClick = {
                        val newSelectedIds = if (isSelected) {
                            // The toggled id is option.value, the number stored in colorIds.
                            // Example: with {1}, tapping the option whose value is 4 reports {1,
                            // 4}.
                            selectedIds - option.value
                        } else {
                            selectedIds + option.value
                        }
                        onSelectionChange(newSelectedIds)
                    }
                )
            }
        }
    }
}

/**
 * 状态筛选内容
 */
@Composable
internal fun StatusFilterContent(
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit
) {
    // toCommonOptions is called again on every recomposition of this section. The result goes
    // straight to FilterTagList, which shows its empty text if the list is empty.
    val options = ClothStatus.toCommonOptions()
    FilterTagList(
        title = "状态",
        options = options,
        selectedIds = selectedIds,
        onSelectionChange = onSelectionChange
    )
}

/**
 * 季节筛选内容
 */
@Composable
internal fun SeasonFilterContent(
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit
) {
    // Uses the same pattern as the status section, with season options under the season title.
    val options = Season.toCommonOptions()
    FilterTagList(
        title = "季节",
        options = options,
        selectedIds = selectedIds,
        onSelectionChange = onSelectionChange
    )
}

/**
 * 厚度筛选内容
 */
@Composable
internal fun ThicknessFilterContent(
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit
) {
    // Uses the same pattern as the status section, with thickness options.
    val options = Thickness.toCommonOptions()
    FilterTagList(
        title = "厚度",
        options = options,
        selectedIds = selectedIds,
        onSelectionChange = onSelectionChange
    )
}

/**
 * 材质筛选内容
 */
@Composable
internal fun MaterialFilterContent(
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit
) {
    // Uses the same pattern as the status section, with material options.
    val options = Material.toCommonOptions()
    FilterTagList(
        title = "材质",
        options = options,
        selectedIds = selectedIds,
        onSelectionChange = onSelectionChange
    )
}

/**
 * 品牌筛选内容（传入现有品牌列表）
 */
@Composable
private fun BrandFilterContent(
    brands: List<String>,
    selectedBrands: Set<String>,
    onSelectionChange: (Set<String>) -> Unit
) {
    // The options are exactly the brand strings passed in, with their own empty text when there
    // are none.
    FilterTagListString(
        title = "品牌",
        options = brands,
        selectedOptions = selectedBrands,
        onSelectionChange = onSelectionChange,
        emptyText = "暂无品牌数据"
    )
}

/**
 * 购买渠道筛选内容
 */
@Composable
internal fun PurchaseChannelFilterContent(
    selectedIds: Set<Long>,
    onSelectionChange: (Set<Long>) -> Unit
) {
    // Uses the same pattern as the status section, with purchase channel options.
    val options = PurchaseChannel.toCommonOptions()
    FilterTagList(
        title = "购买渠道",
        options = options,
        selectedIds = selectedIds,
        onSelectionChange = onSelectionChange
    )
}

/**
 * 购买日期筛选内容
 */
@Composable
private fun PurchaseDateFilterContent(
    startDate: String?,
    endDate: String?,
    onDateChange: (String?, String?) -> Unit
) {
    // Each flag shows one date picker below. Only one row sets each flag, and its picker clears
    // the flag on selection or dismissal.
    var showStartPicker by remember { mutableStateOf(false) }
    var showEndPicker by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        AppText(
            text = "购买日期",
            type = TextType.PRIMARY,
            size = TextSize.BODY_LARGE,
            fontWeight = FontWeight.Medium
        )

        // 日期选择区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showStartPicker = true }
                .border(
                    width = 1.dp,
                    color = OutlineLight,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    text = "开始日期",
                    type = TextType.TERTIARY,
                    size = TextSize.BODY_SMALL
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A null date shows a prompt in the lighter text style instead of a value.
                AppText(
                    text = startDate ?: "请选择",
                    type = if (startDate != null) TextType.PRIMARY else TextType.TERTIARY,
                    size = TextSize.BODY_MEDIUM
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showEndPicker = true }
                .border(
                    width = 1.dp,
                    color = OutlineLight,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    text = "结束日期",
                    type = TextType.TERTIARY,
                    size = TextSize.BODY_SMALL
                )
                Spacer(modifier = Modifier.height(4.dp))
                AppText(
                    text = endDate ?: "请选择",
                    type = if (endDate != null) TextType.PRIMARY else TextType.TERTIARY,
                    size = TextSize.BODY_MEDIUM
                )
            }
        }

        // 清空按钮
        if (startDate != null || endDate != null) {
            // Shown only when at least one bound is set. It reports both bounds as null in a
            // single call.
            TextButton(
                onClick = { onDateChange(null, null) },
                modifier = Modifier.fillMaxWidth()
            ) {
                AppText(
                    text = "清除",
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_MEDIUM
                )
            }
        }
    }

    // 日期选择器
    if (showStartPicker) {
        // Picking a start date reports it together with the current endDate, so the other bound is
        // kept. The picker closes only after the callback has run.
        BottomDatePicker(
            title = "选择开始日期",
            selectedDate = startDate,
            onDateSelected = { date ->
                onDateChange(date, endDate)
                showStartPicker = false
            },
            onDismiss = { showStartPicker = false }
        )
    }

    if (showEndPicker) {
        // Mirrors the start picker: the chosen end date is sent along with the current startDate.
        BottomDatePicker(
            title = "选择结束日期",
            selectedDate = endDate,
            onDateSelected = { date ->
                onDateChange(startDate, date)
                showEndPicker = false
            },
            onDismiss = { showEndPicker = false }
        )
    }
}

/**
 * Previews one category holding one subcategory and a state with categoryIds {1} but no primary
 * id. By the effects above, no primary tag shows as picked and no subcategory row appears. The
 * callbacks do nothing, so edits live only in the dialog's local copy.
 */
@Composable
@Preview(showBackground = true)
private fun ClothFilterBottomSheetPreview() {
    AppTheme {
        val filterState = remember {
            ClothFilterState().copy(
                categoryIds = setOf(1L),
            )
        }

        ClothFilterBottomSheet(
            filterState = filterState,
            categories = listOf(ClothCategory(1L, "上装", listOf(ClothSubCategory(11L, "T恤", 1L)))),
            availableBrands = listOf("ZARA", "LULULEMON", "MUJI"),
            onFilterChange = {},
            onConfirm = {},
            onDismiss = {}
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun FilterTagListPreview() {
    AppTheme {
        // Keeps the selection in preview state and feeds each reported set back, which is what
        // lets taps toggle tags. Ids 1 and 4 start selected.
        var selected by remember { mutableStateOf(setOf(1L, 4L)) }
        FilterTagList(
            title = "季节",
            options = listOf(
                CommonOption(1L, "春夏"),
                CommonOption(2L, "夏秋"),
                CommonOption(3L, "冬"),
                CommonOption(4L, "四季")
            ),
            selectedIds = selected,
            onSelectionChange = { selected = it },
            modifier = Modifier.padding(16.dp)
        )
    }
}
