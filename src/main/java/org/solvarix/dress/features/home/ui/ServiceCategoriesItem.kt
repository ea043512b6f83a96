/*
 * Wraps the category click handler in a callable object that, when invoked within a lazy list item
 * scope, draws one service category entry.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.painterResource
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.icon_home_report

internal class ServiceCategoriesItem(
    private val onCategoryClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // The entry has a fixed icon, label and color, and a click always reports category id 2.
        ServiceCategoryItem(
            icon = painterResource(Res.drawable.icon_home_report),
            label = "AI分析",
            color = Color(4294553521),
            onClick = {
                onCategoryClick(2)
            },
        )
    }
}
