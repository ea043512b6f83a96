package org.solvarix.dress.features.cloth.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import org.solvarix.dress.features.designSystem.theme.primary

/**
 * Top-bar filter icon whose tint shows whether any filter is active.
 */
internal class ClothTopAppBarFilterIcon(
    val filterActiveCount: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bits 3 equal to 2 mean filterActiveCount is unchanged. When the composer may skip, the
        // icon is not redrawn.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    186979062,
                    changed,
                    -1,
                    "org.solvarix.dress.features.cloth.ui.ClothTopAppBar.<anonymous>.<anonymous>.<anonymous> (ClothIndexScreen.kt:335)"
                )
            }
            val filterList: ImageVector = Icons.Default.FilterList
            // The group wraps the tint branch, so switching between the primary colour and
            // onSurface keeps the slot layout consistent.
            composer.startReplaceGroup(838035582)
            // 有激活的筛选条件时用主色高亮图标
            val tint: Color = if (filterActiveCount > 0) primary
            else MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurface
            composer.endReplaceGroup()
            // The description string gives the icon its accessibility label.
            Icon(filterList, "筛选", null, tint, composer, 48, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
