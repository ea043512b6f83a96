/*
 * Renders one home-screen category tile in a lazy list item, with the AI icon, the pink tint
 * shared by the other tiles, and category 3 reported on tap.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.icon_home_ai
import org.jetbrains.compose.resources.painterResource

/**
 * AI顾问
 */
internal class ServiceCategoryAiItem(
    private val onCategoryClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // No iconSize is passed, so ServiceCategoryItem's default applies, unlike the calendar and
        // cloth tiles.
        ServiceCategoryItem(
            icon = painterResource(Res.drawable.icon_home_ai),
            label = "AI顾问",
            color = Color(0xFFF9AFB1),
            onClick = { onCategoryClick(3) }
        )
    }
}
