/*
 * Shows a tab label with the order status text, styled by whether this tab is the selected one.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.order.model.OrderStatus

internal class OrderTabLabel(
    private val status: OrderStatus,
    private val selectedIndex: Int,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // For example, with selectedIndex 2, the tab at index 2 gets PRIMARY and the tab at index
        // 0 gets SECONDARY.
        AppText(
            text = status.label,
            type =
                if (selectedIndex == index) TextType.PRIMARY else TextType.SECONDARY,
        )
    }
}
