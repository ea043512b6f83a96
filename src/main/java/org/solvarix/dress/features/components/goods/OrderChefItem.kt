/*
 * Compose UI for order goods, built from two composables. OrderChefCard puts a cart's goods name
 * into a list item inside a card, then adds vertical spacing. OrderChefItem lays out one goods
 * spec in a row: optional leading content, an image, a clickable name chip, the price, and then a
 * custom action, a quantity stepper or a plain count label. All displayed values come from the
 * passed-in data, and user actions go out through the callbacks. The previews at the end wrap
 * empty content in AppTheme.
 */
package org.solvarix.dress.features.components.goods

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.ui.tooling.preview.Preview

import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.list.AppListItem
import org.solvarix.dress.features.components.stepper.QuantityStepper
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.PriceText
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.component.SpaceBetweenRow
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.ArrowRightIcon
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
 * Card showing the goods name of a [Cart].
 *
 * @param modifier Optional [Modifier] for this composable.
 * @param data The [Cart] data to display.
 * @see CartGoodsSpec
 */
@Composable
fun OrderChefCard(
    modifier: Modifier = Modifier,
    data: Cart,
    onClick: (goodsId: Long) -> Unit = {},
    onLongClick: (goodsId: Long) -> Unit = {},
    onQuantityChanged: (goodsSpecId: Long, newQty: Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    leadingSlot: (@Composable (CartGoodsSpec) -> Unit)? = null,
    actionSlot: (@Composable (CartGoodsSpec) -> Unit)? = null,
) {
    // The caller's modifier goes to the card, so size and placement are controlled from outside.
    Card(
        modifier = modifier
    ) {
        // The arrow and divider are turned off, and the trailing lambda is empty, so only the
        // goods name appears.
        AppListItem(
            data.goodsName,
            showArrow = false,
            showDivider = false,
        ) {}

        SpacerVerticalMedium()
    }
}

@Composable
fun OrderChefItem(
    modifier: Modifier = Modifier,
    data: CartGoodsSpec,
    extra: Long,
    goodsName: String,
    goodsMainPic: String,
    onClick: (goodsId: Long) -> Unit = {},
    onQuantityChanged: (newQty: Int) -> Unit = {},
    enableQuantityStepper: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    actionSlot: (@Composable () -> Unit)? = null,
) {
    // Start padding is dropped when leading content exists, because that content's Box adds the
    // same spacePaddingLarge itself. This keeps the left inset equal whether the row starts with
    // the image or with the leading slot.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = if (leadingContent == null) spacePaddingLarge else 0.dp,
                end = spacePaddingLarge,
                bottom = spacePaddingLarge
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent?.let {
            Box(
                modifier = Modifier.padding(start = spacePaddingLarge)
            ) {
                it()
            }

            // This spacer is only added together with leading content, so a row without it starts
            // directly with the image.
            SpacerHorizontalMedium()
        }
        // Falls back to the goods' main picture when the spec has no image
        NetWorkImage(
            picture = data.images?.firstOrNull() ?: goodsMainPic,
            size = 90.dp,
            crossfade = true,
            shape = shapeSmall
        )

        SpacerHorizontalMedium()

        // weight(1f) gives this column all the width left after the fixed 90dp image and the
        // spacers, so long names wrap instead of pushing the price off screen.
        Column(modifier = Modifier.weight(1f)) {
            // The background comes first and clickable comes before padding, so both the tinted
            // shape and the touch area cover the padded chip. A click passes the spec's own id,
            // data.id, to onClick.
            Box(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable { onClick(data.id) }
                    .padding(horizontal = spacePaddingSmall, vertical = spaceVerticalXSmall)
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    AppText(
                        text = data.name,
                        type = TextType.SECONDARY, style = MaterialTheme.typography.bodySmall,
                    )

                    SpacerHorizontalXSmall()

                    ArrowRightIcon(
                        size = 16.dp,
                    )
                }
            }

            SpacerVerticalMedium()

            SpaceBetweenRow {
                PriceText(data.price)
                // actionSlot takes priority over both other options. The stepper appears only when
                // there is no slot and enableQuantityStepper is true. Otherwise the count is shown
                // as text, so a count of 3 renders as "x3".
                if (actionSlot != null) {
                    actionSlot()
                } else {
                    if (enableQuantityStepper) {
                        // This item keeps no quantity state of its own: the stepper is seeded from
                        // data.count, and each change is passed to onQuantityChanged.
                        QuantityStepper(
                            quantity = data.count,
                            onQuantityChanged = onQuantityChanged
                        )
                    } else {
                        AppText("x" + data.count, type = TextType.SECONDARY)
                    }
                }
            }

        }
    }
}

/**
 * Each preview only applies the theme, with empty content.
 */
@MyDevicePreviews
@Composable
private fun OrderGoodsItemPreview() {
    AppTheme {
    }
}

@MyDevicePreviews
@Composable
private fun OrderGoodsItemWithCheckboxPreview() {
    AppTheme {
    }
}

@MyDevicePreviews
@Composable
private fun OrderGoodsItemNoStepperPreview() {
    AppTheme {
    }
}

@MyDevicePreviews
@Composable
private fun OrderGoodsCardPreview() {
    AppTheme {
    }
}

@Preview
@Composable
private fun OrderGoodsCardDarkPreview() {
    // This variant forces darkTheme = true and uses the plain Preview annotation instead of
    // MyDevicePreviews.
    AppTheme(darkTheme = true) {
    }
}
