package org.solvarix.dress.features.components.text

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import org.solvarix.dress.features.designSystem.theme.appTextColors
import org.solvarix.dress.features.designSystem.theme.colorDanger
import org.solvarix.dress.features.designSystem.theme.colorSuccess
import org.solvarix.dress.features.designSystem.theme.textWhite

/**
 * The app's text: a colour role ([type], or [textType]) and a size step ([size], or [textSize]).
 * An explicit [color] or [style] wins over the role and the step; [onClick] makes it clickable.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    type: TextType = TextType.PRIMARY,
    size: TextSize = TextSize.BODY_MEDIUM,
    textType: TextType = type,
    textSize: TextSize = size,
    color: Color? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle? = null,
    onClick: (() -> Unit)? = null,
) {
    // The four state colours below come from fixed tokens, not from appTextColors().
    val colors = appTextColors()
    val typography = MaterialTheme.typography
    // textType and textSize default to type and size, so callers may use either name; when both
    // are given, textType and textSize win. fontWeight applies on top of whichever style is
    // chosen.
    Text(
        text = text,
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        color = color ?: when (textType) {
            TextType.PRIMARY -> colors.primary
            TextType.SECONDARY -> colors.secondary
            TextType.TERTIARY -> colors.tertiary
            TextType.WHITE -> textWhite
            TextType.LINK -> colors.accent
            TextType.SUCCESS -> colorSuccess
            // TagType.WARNING uses this same literal, so change both together.
            TextType.WARNING -> Color(0xFFFF9800)
            TextType.ERROR -> colorDanger
        },
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style ?: when (textSize) {
            // A given style replaces the whole size step, including its font size.
            TextSize.DISPLAY_LARGE -> typography.displayLarge
            TextSize.DISPLAY_MEDIUM -> typography.displayMedium
            TextSize.TITLE_LARGE -> typography.titleLarge
            TextSize.TITLE_MEDIUM -> typography.titleMedium
            TextSize.BODY_LARGE -> typography.bodyLarge
            TextSize.BODY_MEDIUM -> typography.bodyMedium
            TextSize.BODY_SMALL -> typography.bodySmall
            TextSize.LABEL_SMALL -> typography.labelSmall
        },
    )
}
