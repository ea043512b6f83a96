/*
 * Renders one spec cell for the grid layout inside a caller's ColumnScope. The cell has an image
 * strip on top and a fixed-height name area below it. The name turns primary-colored when this
 * cell's index equals the selected index. Nothing here holds state: the owner passes the index and
 * the selection and recreates the cell when they change.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalSmall
import org.solvarix.dress.features.model.GoodsSpec

/**
 * Index and selectedIndex are compared only for equality, so the owner's numbering alone decides
 * which cell is highlighted.
 */
class GridSpecItemContent(
    private val spec: GoodsSpec,
    private val coverImage: String,
    private val index: Int,
    private val selectedIndex: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Uses the spec's first image, falling back to the goods cover when the spec's images are
        // null or empty.
        val image = spec.images?.firstOrNull() ?: coverImage

        // Only the top corners are rounded, so the image joins the square-topped text area
        // directly below it.
        NetWorkImage(
            image = image,
            modifier = Modifier.fillMaxWidth(),
            height = 100.dp,
            showBackground = true,
            shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
        )

        // The fixed 46dp height, together with maxLines = 2, keeps every cell the same height
        // whatever the name's length.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = spaceHorizontalSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // When selectedIndex is -1 (the specs content sets it on deselect), no cell with a
            // non-negative index matches, so every name uses onSurface.
            val textColor = when (index) {
                selectedIndex -> primary
                else -> MaterialTheme.colorScheme.onSurface
            }

            AppText(
                text = spec.name,
                size = TextSize.BODY_MEDIUM,
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

    }
}
