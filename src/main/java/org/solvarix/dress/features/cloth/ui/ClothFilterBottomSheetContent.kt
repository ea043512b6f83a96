/*
 * Renders the body of a clothing filter sheet: a header with a title and a check button, a left
 * column of category tabs, a right scrolling list of filter sections, and reset and confirm
 * buttons at the bottom. Every section gets the same localFilterStateHolder, so they all edit one
 * shared draft of ClothFilterState. Selecting a tab only writes selectedCategoryState, and the
 * right list is driven by the caller's lazyListState, so any link between the two lives with the
 * caller. The draft reaches the caller only through onFilterChange, which is called on reset and
 * on confirm.
 */
package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.outlineLight
import org.solvarix.dress.features.designSystem.theme.primary

/**
 * Bottom sheet filter panel content
 */
@Composable
fun BottomSheetContent(
    onDismiss: () -> Unit,
    visibleCategories: List<FilterCategory>,
    lazyListState: LazyListState,
    categories: List<ClothCategory>,
    selectedCategoryState: MutableState<FilterCategory>,
    localFilterStateHolder: MutableState<ClothFilterState>,
    onFilterChange: (ClothFilterState) -> Unit,
    onConfirm: () -> Unit
) {
    // Both selectedCategory and localFilterState below are property delegates over the caller's
    // MutableState, so reads and writes go straight to the holders. Only selectedCategory is read
    // during composition, in the tab comparison, so changing it recomposes the tabs;
    // localFilterState is read only inside button click lambdas.
    var selectedCategory by selectedCategoryState
    
    // 本地过滤器状态（用于实时预览）
    var localFilterState by localFilterStateHolder

    // The middle Row takes weight 1f, so the header and the button row keep their natural height
    // and the buttons stay pinned to the bottom while the lists fill the remaining space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
                // Top bar with title and close button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Box spans the full width, so Alignment.Center centres the title on the
                    // whole sheet rather than on the space left beside the button.
                    AppText(
                        text = "全部筛选",
                        modifier = Modifier.align(Alignment.Center),
                        textType = TextType.PRIMARY,
                        textSize = TextSize.TITLE_MEDIUM,
                        fontWeight = FontWeight.Medium
                    )
                    // This button calls only onDismiss and never onFilterChange, so edits in the
                    // draft are not passed up through it.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        // The content description "关闭" (close) is what accessibility services
                        // announce for this check icon.
                        Icon(
                            Icons.Default.Check, contentDescription = "关闭",
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
                // A 0.5dp rule separates the header from the two-column area; the same style is
                // repeated above the buttons.
                Divider(
                    thickness = 0.5.dp,
                    color = outlineLight
                )
                
                // Main content area - Left categories + Right options
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f), // 占据中间可用空间
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 左侧分类 Tab
                    LazyColumn(
                        modifier = Modifier
                            .width(80.dp)
                            .fillMaxHeight()
                            .background(Color(0xFFF5F5F5)),
                        contentPadding = PaddingValues(vertical = 8.dp)
                    ) {
                        // One tab per entry of visibleCategories; a tab is highlighted when it
                        // equals the current selection, and a click replaces the selection. The
                        // right list below always renders all seven sections whatever this list
                        // contains.
                        items(
                            items = visibleCategories
                        ) { category ->
                            CategoryNavItem(
                                category = category,
                                selected = selectedCategory == category,
                                onClick = { selectedCategory = category }
                            )
                        }
                    }
                    
                    // 竖直分隔线1 - 使用固定宽度1dp
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight(),
                        color = outlineLight
                    )
                    
                    // 右侧选项列表 - 渲染所有分类
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        state = lazyListState,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // 渲染所有三级分类
                            item(key = FilterCategory.CATEGORY) {
                                // Each section is built with the holder itself rather than its
                                // value, so it can both read and write the shared draft.
                                // with(section) { invoke() } runs the section's invoke with the
                                // section as receiver. Item keys are FilterCategory values, and
                                // Compose requires keys to be distinct within one LazyColumn.
                                with(CategoryFilterSection(
                                    categories = categories,
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                            // The colour section edits the same draft holder; the section order
                            // here fixes the scroll order shown to the user.
                            item(key = FilterCategory.COLOR) {
                                with(ColorFilterSection(
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                            // The status section follows the same pattern: built with the holder,
                            // then invoked.
                            item(key = FilterCategory.STATUS) {
                                with(StatusFilterSection(
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                            // The season section follows the same pattern and sits under its own
                            // FilterCategory key.
                            item(key = FilterCategory.SEASON) {
                                with(SeasonFilterSection(
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                            // The thickness section also edits the shared draft through the
                            // holder.
                            item(key = FilterCategory.THICKNESS) {
                                with(ThicknessFilterSection(
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                            // The material section is keyed FilterCategory.MATERIAL, so it keeps
                            // its place in the list across recompositions.
                            item(key = FilterCategory.MATERIAL) {
                                with(MaterialFilterSection(
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                            // PurchaseChannelFilterItem is the last item, so it sits at the bottom
                            // of the scroll. It follows the same holder-and-invoke pattern as the
                            // sections above.
                            item(key = FilterCategory.PURCHASE_CHANNEL) {
                                with(PurchaseChannelFilterItem(
                                localFilterState = localFilterStateHolder
                                )) { invoke() }
                            }
                    }
                }
                
                // 底部横向分隔线
                Divider(
                    thickness = 0.5.dp,
                    color = outlineLight
                )
                
                // Bottom buttons
                Row(
                    modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
                ) {
                    // Reset button
                    OutlinedButton(
                    onClick = {
                        localFilterState = ClothFilterState()
                        onFilterChange(localFilterState)
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = primary
                        )
                    ) {
                        // Label of the reset button. Its click swaps the draft for a default
                        // ClothFilterState() and reports it at once, and the following read sees
                        // the new value because the delegate reads the holder's current value.
                        // onConfirm is not called, so the sheet stays open with cleared choices.
                        AppText(
                            text = "重置",
                        textType = TextType.LINK
                        )
                }
                
                    // Confirm button
                Button(
                    onClick = {
                        onFilterChange(localFilterState)
                        onConfirm()
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primary
                    )
                ) {
                        // Label of the confirm button. Its click passes the draft to
                        // onFilterChange before calling onConfirm, so the caller already holds the
                        // final filters when its confirm handler runs.
                        AppText(
                            text = "确认",
                        textType = TextType.WHITE
                    )
                }
            }
        }
}
