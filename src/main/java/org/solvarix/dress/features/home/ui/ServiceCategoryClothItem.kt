/*
 * Renders the try-on category tile in a lazy list item, with the cloth icon at 32.dp, the same
 * pink tint as the other tiles, and category 1 sent to the click callback.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.icon_home_cloth
import org.jetbrains.compose.resources.painterResource

/**
 * AI试衣
 */
internal class ServiceCategoryClothItem(
    private val onCategoryClick: (Int) -> Unit
) {
    /**
     * Because invoke is an operator, an instance can be called like a function with a
     * LazyItemScope, which with(scope) then makes the receiver for the tile.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        ServiceCategoryItem(
            icon = painterResource(Res.drawable.icon_home_cloth),
            label = "AI试衣",
            color = Color(0xFFF9AFB1),
            iconSize = 32.dp,
            onClick = { onCategoryClick(1) }
        )
    }
}
