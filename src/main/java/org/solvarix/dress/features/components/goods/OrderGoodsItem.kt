/*
 * Draws cart or order goods as a card: a header row with the goods name, then one row per spec
 * showing its image, name, price and a trailing control. OrderGoodsCard turns its goods-level
 * callbacks into per-spec ones. It tags each quantity change with the spec's id, binds the
 * optional slot lambdas to that spec, and passes everything to OrderGoodsItem. Each row picks its
 * trailing control in a fixed order: the custom action slot, then the quantity stepper, then a
 * read-only count. The preview functions at the end only set up the theme.
 */
package org.solvarix.dress.features.components.goods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.list.AppListItem
import org.solvarix.dress.features.components.stepper.QuantityStepper
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.PriceText
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.component.SpaceBetweenRow
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.SpacerHorizontalMedium
import org.solvarix.dress.features.designSystem.theme.SpacerHorizontalXSmall
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.designSystem.theme.shapeSmall
import org.solvarix.dress.features.designSystem.theme.spacePaddingLarge
import org.solvarix.dress.features.designSystem.theme.spacePaddingSmall
import org.solvarix.dress.features.designSystem.theme.spaceVerticalXSmall
import org.solvarix.dress.features.model.Cart
import org.solvarix.dress.features.model.CartGoodsSpec

/**
 * 订单/购物车商品卡片组件
 * 用于展示订单或购物车中的商品信息，支持自定义前导槽位（如checkbox）和尾部槽位
 *
 * @param modifier 修饰符，用于自定义组件样式
 * @param data 订单信息，包含商品名称和规格列表
 * @param onGoodsClick 点击商品回调，传入商品ID
 * @param onSpecClick 点击商品规格回调，传入规格ID
 * @param onQuantityChanged 商品数量变化回调，传入规格ID和数量
 * @param enableQuantityStepper 是否启用数量加减器，默认true
 * @param itemSelectSlot 商品选择状态槽位，传入商品规格
 * @param itemActionSlot 商品操作按钮槽位，传入商品规格
 */
@Composable
fun OrderGoodsCard(
    modifier: Modifier = Modifier,
    data: Cart,
    onGoodsClick: (goodsId: Long) -> Unit = {},
    onSpecClick: (specId: Long) -> Unit = {},
    onQuantityChanged: (specId: Long, quantity: Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    itemSelectSlot: (@Composable ((spec: CartGoodsSpec) -> Unit))? = null,
    itemActionSlot: (@Composable ((spec: CartGoodsSpec) -> Unit))? = null,
) {
    // The caller's modifier applies to the card as a whole, not to the header or the rows inside
    // it.
    Card(modifier = modifier) {
        // A click on the header reports the goods id, while a click on a row's name reports that
        // row's spec id.
        AppListItem(
            title = data.goodsName,
            onClick = { onGoodsClick(data.goodsId) },
        )
        SpacerVerticalMedium()
        // Rows follow the order of data.spec, and an empty list leaves only the header and spacer.
        // The row's callback passes only a quantity, so the wrapper here adds spec.id. For
        // example, a stepper change to 2 on spec 7 calls onQuantityChanged(7, 2). Each slot
        // becomes a wrapper only when the caller gave one; otherwise null is passed, which lets
        // the row drop the slot and change its padding.
        data.spec.forEach { spec ->
            OrderGoodsItem(
                data = spec,
                goodsId = data.goodsId,
                goodsName = data.goodsName,
                goodsMainPic = data.goodsMainPic,
                onClick = onSpecClick,
                enableQuantityStepper = enableQuantityStepper,
                onQuantityChanged = {
                    onQuantityChanged(spec.id, it)
                },
                leadingSlot = if (itemSelectSlot != null) { { itemSelectSlot(spec) } } else null,
                actionSlot = if (itemActionSlot != null) { { itemActionSlot(spec) } } else null,
            )
        }
    }
}

/**
 * 订单/购物车商品行组件
 * 渲染单个商品规格项，包括图片、规格、价格和数量控制
 *
 * @param modifier 修饰符，用于自定义组件样式
 * @param data 商品规格数据，包含规格ID、价格、数量、图片等
 * @param goodsId 商品ID（未使用）
 * @param goodsName 商品名称（未使用）
 * @param goodsMainPic 商品主图URL，当规格没有图片时使用
 * @param onClick 点击规格回调，传入规格ID
 * @param onQuantityChanged 数量变化回调，传入新数量
 * @param enableQuantityStepper 是否显示数量加减器，true显示可编辑数量，false显示只读数量
 * @param leadingSlot 前导槽位，用于放置checkbox等，显示在左侧
 * @param actionSlot 尾部操作槽位，用于自定义操作按钮，如果为null则显示默认的数量控制
 */
@Composable
fun OrderGoodsItem(
    modifier: Modifier = Modifier,
    data: CartGoodsSpec,
    goodsId: Long,
    @Suppress("UNUSED_PARAMETER") goodsName: String,
    goodsMainPic: String,
    onClick: (specId: Long) -> Unit = { _ -> },
    onQuantityChanged: (quantity: Int) -> Unit = {},
    enableQuantityStepper: Boolean = true,
    leadingSlot: (@Composable () -> Unit)? = null,
    actionSlot: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (leadingSlot == null) {
                    // With no leading slot, the row's own start padding indents the image.
                    spacePaddingLarge
                } else {
                    // With a leading slot, the Box below applies the same large start padding
                    // instead, so the slot sits where the image would otherwise start.
                    0.dp
                },
                end = spacePaddingLarge,
                bottom = spacePaddingLarge,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingSlot != null) {
            Box(
                modifier = Modifier
                    .padding(start = spacePaddingLarge),
                contentAlignment = Alignment.TopStart
            ) {
                // The slot is drawn with no arguments, because the card has already bound the spec
                // into it.
                leadingSlot()
            }
            // This keeps the slot and the image apart; it only applies when a slot is present.
            SpacerHorizontalMedium()
        }
        // The spec's first image is used, and the goods main picture is used when images is null
        // or empty. For example, images = [] gives goodsMainPic.
        NetWorkImage(
            imageUrl = data.images?.firstOrNull() ?: goodsMainPic,
            size = 90.dp,
            isRounded = true,
            roundedShape = shapeSmall,
        )
        SpacerHorizontalMedium()
        // weight(1f) gives this column all the width left after the slot and the fixed 90.dp
        // image.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the spec name area responds to clicks, reporting data.id. Because clickable
            // comes before padding, the padded margin around the name also takes the click.
            Box(
                modifier = Modifier
                    .clickable { onClick(data.id) }
                    .padding(
                        horizontal = spacePaddingSmall,
                        vertical = spaceVerticalXSmall
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The spec name is shown in secondary text in the bodyLarge style.
                    AppText(
                        text = data.name,
                        type = TextType.SECONDARY,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    SpacerHorizontalXSmall()
                }
            }
            SpacerVerticalMedium()
            // The price is shown first, followed by whichever trailing control is chosen below.
            SpaceBetweenRow {
                PriceText(price = data.price)
                // The action slot wins even when enableQuantityStepper is true, so a caller that
                // supplies one gets no stepper. The read-only branch shows the count with an x
                // prefix, so a count of 3 shows "x3".
                if (actionSlot != null) {
                    // 尾部槽位优先，用于自定义操作按钮
                    actionSlot()
                } else if (enableQuantityStepper) {
                    // 可编辑的数量加减器
                    QuantityStepper(
                        quantity = data.count,
                        onQuantityChanged = onQuantityChanged,
                    )
                } else {
                    // 只读的数量显示
                    AppText("x${data.count}", type = TextType.SECONDARY)
                }
            }
        }
    }
}

// =====================================================================
// 以下是预览组件
// =====================================================================

@Preview(showBackground = true)
@Composable
private fun OrderGoodsItemPreview() {
    // Preview for the design tool, wrapped in AppTheme so theme values can resolve.
    AppTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun OrderGoodsItemWithCheckboxPreview() {
    AppTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun OrderGoodsItemNoStepperPreview() {
    AppTheme {
    }
}

@Preview(showBackground = true, name = "Order Card Light", showSystemUi = false)
@Composable
private fun OrderGoodsCardPreview() {
    AppTheme {
    }
}

@Preview(showBackground = true, name = "Order Card Dark", showSystemUi = false)
@Composable
private fun OrderGoodsCardDarkPreview() {
    // This matches the light card preview except that it passes darkTheme = true.
    AppTheme(
        darkTheme = true
    ) {
    }
}
