package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize

/**
 * Badge text showing how many filters are active, in small white body text.
 */
internal class ClothTopAppBarFilterCount(
    val filterActiveCount: Int
) {
    @Composable
    operator fun invoke() {
        // Plain decimal with no cap, so 3 filters show "3" and 12 filters show "12". 4dp
        // horizontal and 2dp vertical padding keep the number inside the badge.
        AppText(
            filterActiveCount.toString(),
            Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            size = TextSize.BODY_SMALL,
            color = Color.White,
        )
    }
}
