/*
 * Builds one row of five equally weighted order-status shortcuts, each with an icon and label, for
 * use inside a Compose Row. Each tap calls the shared toOrderListByTab callback with a fixed
 * status number. That number selects which order-list tab opens.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_logistics
import quarito.composeapp.generated.resources.ic_message
import quarito.composeapp.generated.resources.ic_pay
import quarito.composeapp.generated.resources.ic_receipt
import quarito.composeapp.generated.resources.ic_refund

internal class OrderSectionItems(
    private val toOrderListByTab: (status: Int) -> Unit
) {

    @Composable
    fun RowScope.Content() {
        // Each lambda is remembered and keyed on toOrderListByTab, so it is rebuilt only when the
        // callback itself changes. OrderStatusItem then gets the same onTap reference across
        // recompositions.
        val toOrderListByTab1 = remember(toOrderListByTab) { { toOrderListByTab(1) } }
        val toOrderListByTab2 = remember(toOrderListByTab) { { toOrderListByTab(2) } }
        val toOrderListByTab3 = remember(toOrderListByTab) { { toOrderListByTab(3) } }
        val toOrderListByTab5 = remember(toOrderListByTab) { { toOrderListByTab(5) } }
        val toOrderListByTab4 = remember(toOrderListByTab) { { toOrderListByTab(4) } }

        // weight(1f) on every item splits the row width into five equal parts, so each shortcut
        // takes one fifth.
        OrderStatusItem(
            modifier = Modifier.weight(1f),
            resource = Res.drawable.ic_pay,
            text = "待付款",
            onTap = toOrderListByTab1
        )
        OrderStatusItem(
            modifier = Modifier.weight(1f),
            resource = Res.drawable.ic_receipt,
            text = "待确认",
            onTap = toOrderListByTab2
        )
        OrderStatusItem(
            modifier = Modifier.weight(1f),
            resource = Res.drawable.ic_logistics,
            text = "待服务",
            onTap = toOrderListByTab3
        )
        // The fourth item sends status 5 and the fifth sends status 4. The status numbers
        // therefore do not follow left-to-right display order.
        OrderStatusItem(
            modifier = Modifier.weight(1f),
            resource = Res.drawable.ic_message,
            text = "待评价",
            onTap = toOrderListByTab5
        )
        OrderStatusItem(
            modifier = Modifier.weight(1f),
            resource = Res.drawable.ic_refund,
            text = "退款/售后",
            onTap = toOrderListByTab4
        )
    }

}
