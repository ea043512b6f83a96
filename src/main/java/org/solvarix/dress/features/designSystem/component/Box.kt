package org.solvarix.dress.features.designSystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Box that centres its content; like AppColumn, width is filled before the padding is applied.
 */
@Composable
fun CenterBox(
    modifier: Modifier = Modifier,
    fillMaxWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    var finalModifier = modifier
    // Width is filled before the padding, so the padding lies inside the full width.
    if (fillMaxWidth) {
        finalModifier = finalModifier.fillMaxWidth()
    }
    // Zero or negative padding adds no modifier, so a negative value never reaches padding(),
    // which rejects it.
    if (padding > 0.dp) {
        finalModifier = finalModifier.padding(padding)
    }
    Box(modifier = finalModifier, contentAlignment = Alignment.Center, content = content)
}
