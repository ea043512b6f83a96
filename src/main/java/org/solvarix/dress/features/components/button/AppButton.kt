/*
 * Two app buttons built on Material3. AppButton is a full-width, 48 dp primary button with a
 * loading state. AppButtonFixed is sized to its text and chosen from size, style and shape enums.
 * Both fill their content through appButtonCustomSizeContent.
 */
package org.solvarix.dress.features.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.Primary
import org.solvarix.dress.features.designSystem.theme.shapeCircle

/**
 * Full-width primary button; while loading it shows a progress ring instead of [text] and takes
 * no clicks. [loading] and [isLoading] are the same flag under the two names the pages use.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    isLoading: Boolean = loading,
) {
    // The button is disabled while isLoading, so it can't be pressed again during a request.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp),
        enabled = enabled && !isLoading,
        shape = shapeCircle,
        colors = ButtonDefaults.buttonColors(containerColor = Primary),
        content = appButtonCustomSizeContent(isLoading, text, MaterialTheme.typography.titleMedium),
    )
}

/**
 * Button as wide as its text, in one of the fixed [size] steps, [style]s and [shape]s.
 */
@Composable
fun AppButtonFixed(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MEDIUM,
    style: ButtonStyle = ButtonStyle.FILLED,
    shape: ButtonShape = ButtonShape.ROUND,
    enabled: Boolean = true,
) {
    // Heights step down 44, 36 and 28 dp, and the text style and padding below change with the
    // size.
    val height = when (size) {
        ButtonSize.MEDIUM -> 44.dp
        ButtonSize.SMALL -> 36.dp
        ButtonSize.MINI -> 28.dp
    }
    // RoundedCornerShape(50) means 50 percent, a pill at any width; any other shape gets fixed 4
    // dp corners.
    val corner = if (shape == ButtonShape.ROUND) RoundedCornerShape(50) else RoundedCornerShape(4.dp)
    // MINI buttons get 12 dp of side padding; the others get 20 dp.
    val padding = PaddingValues(horizontal = if (size == ButtonSize.MINI) 12.dp else 20.dp)
    // Only MEDIUM uses the larger title style.
    val textStyle = if (size == ButtonSize.MEDIUM) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium
    // The minimum width equals the height, so a one-character label still gets at least a square
    // footprint, for example 36 by 36 dp for SMALL.
    val sized = modifier.height(height).defaultMinSize(minWidth = height)
    when (style) {
        ButtonStyle.OUTLINED -> OutlinedButton(
            onClick = onClick,
            modifier = sized,
            enabled = enabled,
            shape = corner,
            border = BorderStroke(1.dp, Primary),
            contentPadding = padding,
        ) {
            Text(text, color = Primary, style = textStyle)
        }
        // FILLED and GRADIENT share Button; GRADIENT only adds a background and clears the
        // container colour.
        ButtonStyle.FILLED, ButtonStyle.GRADIENT -> Button(
            onClick = onClick,
            modifier = if (style == ButtonStyle.GRADIENT) {
                // The brush runs from Primary at 70 percent alpha to full Primary, drawn in the
                // same corner shape. The transparent container set below lets it show through.
                sized.background(Brush.horizontalGradient(listOf(Primary.copy(alpha = 0.7f), Primary)), corner)
            } else sized,
            enabled = enabled,
            shape = corner,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (style == ButtonStyle.GRADIENT) Color.Transparent else Primary,
            ),
            contentPadding = padding,
            content = appButtonCustomSizeContent(false, text, textStyle),
        )
    }
}
