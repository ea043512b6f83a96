package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1139248957,
                    changed,
                    -1,
                    "org.solvarix.dress.features.cloth.ui.ClothTopAppBar.<anonymous>.<anonymous>.<anonymous> (ClothIndexScreen.kt:350)"
                )
            }
            // Plain decimal with no cap, so 3 filters show "3" and 12 filters show "12".
            val text: String = filterActiveCount.toString()
            val size: TextSize = TextSize.BODY_SMALL
            val white: Color = Color.White
            // 4dp horizontal and 2dp vertical padding keep the number inside the badge. The
            // remaining nulls, zeros and false values fall back to AppText defaults.
            AppText(
                text,
                Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                null,
                size,
                white,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                null,
                false,
                composer,
                27696,
                0,
                1048548
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
