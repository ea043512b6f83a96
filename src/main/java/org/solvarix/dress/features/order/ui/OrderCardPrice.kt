/*
 * Shows an order's price with the shared price text at body-large size.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.text.PriceText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.model.Order

/**
 * Private, so it can be called only from this file.
 */
@Composable
private fun ColumnScope.OrderCardPrice(order: Order) {
    PriceText(price = order.price, textSize = TextSize.BODY_LARGE)
}
