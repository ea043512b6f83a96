package org.solvarix.dress.features.components.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.solvarix.dress.features.designSystem.theme.colorDanger
import org.solvarix.dress.features.designSystem.theme.colorSuccess
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.shapeSmall
import org.solvarix.dress.features.designSystem.theme.textSecondaryLight
import org.solvarix.dress.features.designSystem.theme.textWhite

/**
 * A small label in the colour of its [type], filled, light or outlined by [style].
 */
@Composable
fun Tag(
    text: String,
    modifier: Modifier = Modifier,
    type: TagType = TagType.DEFAULT,
    style: TagStyle = TagStyle.FILLED,
    size: TagSize = TagSize.MEDIUM,
    trailing: (@Composable (Color) -> Unit)? = null,
) {
    // Each type maps to one colour. FILLED uses it as the background, LIGHT as a 10% tint and
    // OUTLINED as a 1 dp border.
    val color = when (type) {
        TagType.DEFAULT -> textSecondaryLight
        TagType.PRIMARY -> primary
        TagType.WARNING -> Color(0xFFFF9800)
        TagType.DANGER -> colorDanger
        TagType.SUCCESS -> colorSuccess
    }
    // White text is used only on the solid fill. The light and outlined styles draw the text in
    // the type colour.
    val textColor = if (style == TagStyle.FILLED) textWhite else color
    val styled = when (style) {
        TagStyle.FILLED -> modifier.background(color, shapeSmall)
        TagStyle.LIGHT -> modifier.background(color.copy(alpha = 0.1f), shapeSmall)
        TagStyle.OUTLINED -> modifier.border(1.dp, color, shapeSmall)
    }
    // Size changes only the font; the padding stays 6 by 2 dp.
    val fontSize = when (size) {
        TagSize.SMALL -> 10.sp
        TagSize.MEDIUM -> 12.sp
        TagSize.LARGE -> 14.sp
    }
    // Padding comes after the background or border, so it lies inside the coloured area.
    Row(styled.padding(horizontal = 6.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, color = textColor, fontSize = fontSize)
        // The trailing content gets the text colour, so an added mark matches the label.
        trailing?.invoke(textColor)
    }
}

/**
 * A tag with a close mark that calls [onClose].
 */
@Composable
fun TagClosable(
    text: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    type: TagType = TagType.DEFAULT,
    style: TagStyle = TagStyle.FILLED,
) {
    // Size is not passed, so closable tags are always MEDIUM.
    Tag(text, modifier, type, style) { color ->
        Text(" ×", color = color, modifier = Modifier.clickable(onClick = onClose))
    }
}
