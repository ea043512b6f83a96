/*
 * Renders one spec row for the list layout: the name colored by selection, a small vertical gap,
 * then the price in the danger color. The price is prefixed with the yen sign, so a price of 99
 * shows as "¥99".
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.designSystem.theme.colorDanger
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalXSmall
import org.solvarix.dress.features.model.GoodsSpec

class ListSpecItemContent(private val spec: GoodsSpec, private val index: Int, private val selectedIndex: Int) {
    @Composable
    operator fun ColumnScope.invoke() {
        // 列表模式下的规格名称
        val textColor = when (index) {
            // Same equality rule as the grid cell: a selected index of -1 highlights no row.
            selectedIndex -> primary
            else -> MaterialTheme.colorScheme.onSurface
        }

        AppText(
            text = spec.name,
            size = TextSize.BODY_MEDIUM,
            color = textColor
        )

        SpacerVerticalXSmall()

        // The price is interpolated as it stands, with no formatting or rounding applied here.
        AppText(
            text = "\u00a5${spec.price}",
            color = colorDanger
        )
    }
}
