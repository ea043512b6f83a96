/*
 * Shows the banner section and a spacer only when the home has a non-null, non-empty banner list.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.model.Home

@Composable
internal fun HomeBannerItem(
    home: Home,
    onLinkClick: ((String) -> Unit)?,
) {
    home.banners?.takeIf { it.isNotEmpty() }?.let {
        BannerSection(banners = it, onBannerClick = { banner ->
            if (!banner.path.isNullOrBlank()) {
                onLinkClick?.invoke(banner.path)
            }
        })
        SpacerVerticalMedium()
    }
}
