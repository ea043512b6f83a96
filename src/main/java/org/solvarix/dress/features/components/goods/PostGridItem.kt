/*
 * Renders one post as a clickable card for a grid. The card shows the post's main image cropped to
 * full width with rounded corners, then a row with the author's circular avatar and nick, then the
 * title if it has text. A click anywhere on the card passes the post's id to onClick, which does
 * nothing by default.
 */
package org.solvarix.dress.features.components.goods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.designSystem.theme.SpacerHorizontalSmall
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalSmall
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalXSmall
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalSmall
import org.solvarix.dress.features.model.post.Post

@Composable
fun PostGridItem(modifier: Modifier = Modifier, data: Post, onClick: (Long) -> Unit = {}) {
    // The callback is wrapped so callers receive only data.id, not the whole Post.
    Card(
        onClick = { onClick(data.id) },
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(spaceHorizontalSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // No height is set here, so the image's own proportions at this width decide how tall
            // it is; Crop fills the clipped bounds.
            AsyncImage(
                model = data.mainImgUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
            SpacerVerticalSmall()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same value sets both width and height, making a 20 by 20 dp square that
                // CircleShape clipping turns into a round avatar.
                val size = 20f
                NetWorkImage(
                    data.userAvatarUrl,
                    modifier = Modifier
                        .width(size.dp)
                        .height(size.dp)
                        .clip(CircleShape)
                )
                SpacerHorizontalSmall()
                // With softWrap off and maxLines at 1, a long nick stays on one line and ends in
                // an ellipsis instead of pushing the row taller.
                Text(
                    text = data.userNick,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            SpacerVerticalSmall()
            // An empty title skips both the text and its spacer, so the card ends right after the
            // spacer below the author row.
            if(data.title.isNotEmpty()) {
                Text(
                    text = data.title,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
                // This extra-small spacer appears only below a title, adding a little room before
                // the card's bottom padding.
                SpacerVerticalXSmall()
            }
        }
    }
}
