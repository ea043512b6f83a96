package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium

/**
 * Grid item that always shows the service categories followed by a spacer.
 */
private class HomeCategoriesItem(
    private val onCategoryClick: (Int) -> Unit,
) : Function3<LazyStaggeredGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyStaggeredGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips recomposition when the changed mask says the input is unchanged and the composer
        // is skipping.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1354068116,
                    changed,
                    -1,
                    "org.solvarix.dress.features.home.ui.HomeContentView.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:226)",
                )
            }

            // Categories are shown regardless of home data, unlike the weather and banner items.
            ServiceCategoriesSection(onCategoryClick = onCategoryClick)
            SpacerVerticalMedium()

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
