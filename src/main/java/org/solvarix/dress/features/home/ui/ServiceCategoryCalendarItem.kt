/*
 * Renders the diary category tile in a lazy list item, with the calendar icon drawn at 28.dp, the
 * shared pink tint, and category 4 passed to the click callback.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.icon_home_calendar
import org.jetbrains.compose.resources.painterResource

/**
 * 穿搭日记
 */
internal class ServiceCategoryCalendarItem(
    private val onCategoryClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // The integer is the only value the caller receives, and it tells this tile apart from the
        // cloth (1) and AI (3) tiles, which use the same callback type.
        ServiceCategoryItem(
            icon = painterResource(Res.drawable.icon_home_calendar),
            label = "穿搭日记",
            color = Color(0xFFF9AFB1),
            iconSize = 28.dp,
            onClick = { onCategoryClick(4) }
        )
    }
}
