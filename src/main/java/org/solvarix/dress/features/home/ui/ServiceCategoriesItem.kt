package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.icon_home_report
import org.jetbrains.compose.resources.painterResource

/**
 * List item for one fixed service category that reports category id 2 when clicked.
 */
private class ServiceCategoriesItem(
    private val onCategoryClick: (Int) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skipped when the changed mask shows no input change and the composer is skipping.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1052915211,
                    changed,
                    -1,
                    "org.solvarix.dress.features.home.ui.ServiceCategoriesSection.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:383)",
                )
            }

            // Label, icon and colour are fixed here; only the click callback comes from outside.
            ServiceCategoryItem(
                icon = painterResource(Res.drawable.icon_home_report),
                label = "AI分析",
                backgroundColor = Color(4294553521),
                onClick = {
                    onCategoryClick(2)
                },
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
