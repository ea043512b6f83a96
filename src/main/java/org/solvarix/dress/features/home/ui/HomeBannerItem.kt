package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.model.Home

/**
 * Grid item for banners; onLinkClick may be null, in which case banner clicks do nothing.
 */
private class HomeBannerItem(
    private val home: Home,
    private val onLinkClick: ((String) -> Unit)?,
) : Function3<LazyStaggeredGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyStaggeredGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    869431285,
                    changed,
                    -1,
                    "org.solvarix.dress.features.home.ui.HomeContentView.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:208)",
                )
            }

            // Null or empty banner lists emit nothing, including the trailing spacer.
            home.banners?.takeIf { it.isNotEmpty() }?.let {
                BannerSection(banners = it, onBannerClick = { banner ->
                    if (!banner.path.isNullOrBlank()) {
                        onLinkClick?.invoke(banner.path)
                    }
                })
                // The spacer sits inside the let so it only appears after a shown banner section.
                SpacerVerticalMedium()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
