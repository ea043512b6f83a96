/*
 * A hairline separator between list rows, also used between the rows of ImageUploadBottomSheet.
 */
package org.solvarix.dress.features.components.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.outlineLight

/**
 * Thin line between list rows.
 */
@Composable
fun WeDivider(modifier: Modifier = Modifier) {
    // It has no padding of its own, so callers inset it through the modifier.
    HorizontalDivider(modifier = modifier, thickness = 0.5.dp, color = outlineLight)
}
