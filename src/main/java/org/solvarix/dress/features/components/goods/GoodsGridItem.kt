/*
 * Shows one goods item as a clickable card for a grid. The card holds a square image, a one-line
 * title, an optional subtitle, and a row with the price and sold count. A click passes only the
 * item's id to the caller.
 */
package org.solvarix.dress.features.components.goods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import org.solvarix.dress.features.components.text.PriceText
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalXSmall
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalSmall
import org.solvarix.dress.features.designSystem.theme.textTertiaryLight
import org.solvarix.dress.features.model.Goods

/**
 * The default `onClick` does nothing. The caller's `modifier` goes on the Card only, while the
 * inner Column has its own padding.
 */
@Composable
fun GoodsGridItem(
    modifier: Modifier = Modifier,
    goods: Goods,
    onClick: (goodsId: Long) -> Unit = {}
) {
    Card(
        onClick = { onClick(goods.id) },
        modifier
    ) {
        Column(
            modifier = Modifier.padding(spaceHorizontalSmall)
        ) {
            // `aspectRatio(1f)` sets the height equal to the full width, so every image is square
            // whatever its source size. `Crop` fills that square and cuts off the overflow. With a
            // null `contentDescription`, accessibility services get no description of the image.
            AsyncImage(
                model = goods.mainPic,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(6.dp))
            )
            SpacerVerticalXSmall()
            Text(
                text = goods.title,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A null or empty subtitle emits no Text at all. Cards without one are one line
            // shorter, so items in the same grid can differ in height.
            goods.subTitle?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = textTertiaryLight,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            SpacerVerticalXSmall()
            // `SpaceBetween` keeps the price at the start and the sold label at the end, however
            // wide each one is.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PriceText(goods.price)
                // The sold label uses the theme's `onSurface` color at 60% alpha, so it stays
                // muted in both light and dark schemes.
                Text(
                    text = "已售 ${goods.sold}",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
