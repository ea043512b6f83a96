/*
 * Renders one product as a narrow tile for a flash-sale row, stacked top to bottom as a square
 * image, a one-line title and a price, with small vertical spacers between them. Tapping anywhere
 * on the tile passes the goods id to onClick, which by default does nothing.
 */
package org.solvarix.dress.features.components.goods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.text.PriceText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalXSmall
import org.solvarix.dress.features.designSystem.theme.shapeSmall
import org.solvarix.dress.features.model.Goods

@Composable
fun FlashSaleItem(goods: Goods, modifier: Modifier = Modifier, onClick: (Long) -> Unit = {}) {
    // The clickable sits on the whole column, so the image, title and price form one touch target.
    Column(
        modifier = modifier
            .width(120.dp)
            .clickable { onClick(goods.id) }
    ) {
        // fillMaxWidth plus aspectRatio(1f) makes the image as tall as it is wide, so 120 by 120
        // dp inside the 120 dp column.
        NetWorkImage(
            url = goods.mainPic,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(shapeSmall)
        )
        SpacerVerticalXSmall()
        // A long title is cut to one line with an ellipsis, so long names do not make the tile
        // taller.
        Text(
            text = goods.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
        SpacerVerticalXSmall()
        PriceText(
            price = goods.price,
            textSize = TextSize.BODY_LARGE
        )
    }
}
