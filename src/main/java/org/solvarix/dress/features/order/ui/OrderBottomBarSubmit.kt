/*
 * Draws the content of the order submit bar: the total price followed by a button that runs the
 * given submit callback. The class keeps the two values, and its invoke is a RowScope extension,
 * so it can only be called from inside a Row.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.button.AppButtonFixed
import org.solvarix.dress.features.components.button.ButtonShape
import org.solvarix.dress.features.components.button.ButtonSize
import org.solvarix.dress.features.components.button.ButtonStyle
import org.solvarix.dress.features.components.text.PriceText
import org.solvarix.dress.features.components.text.TextSize

internal class OrderBottomBarSubmit(
    private val totalPrice: Int,
    private val onSubmitClick: () -> Unit
): Function<Unit>{
    @Composable
    operator fun RowScope.invoke(
    ) {
        // The currency sign uses DISPLAY_LARGE, while the main amount and the cents share
        // TITLE_MEDIUM.
        PriceText(
            price = totalPrice,
            currencySize = TextSize.DISPLAY_LARGE,
            textSize = TextSize.TITLE_MEDIUM,
            centsSize = TextSize.TITLE_MEDIUM
        )
        AppButtonFixed(
            text = "提交订单",
            onClick = onSubmitClick,
            size = ButtonSize.MINI,
            style = ButtonStyle.GRADIENT,
            shape = ButtonShape.SQUARE,
        )
    }
}
