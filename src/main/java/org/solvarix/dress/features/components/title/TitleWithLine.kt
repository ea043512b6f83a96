package org.solvarix.dress.features.components.title

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.designSystem.component.StartRow
import org.solvarix.dress.features.designSystem.theme.SpacerHorizontalSmall
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.shapeCircle

/**
 * Section title with a short accent bar before it.
 */
@Composable
fun TitleWithLine(title: String, modifier: Modifier = Modifier) {
    // StartRow centres its children vertically, so the 14 dp bar lines up with the middle of the
    // title.
    StartRow(modifier = modifier.padding(vertical = 8.dp)) {
        // At 3 by 14 dp with a circle shape, both ends of the bar are fully rounded.
        Box(Modifier.width(3.dp).height(14.dp).background(primary, shapeCircle))
        SpacerHorizontalSmall()
        AppText(text = title, size = TextSize.TITLE_MEDIUM)
    }
}
