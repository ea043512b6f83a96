package org.solvarix.dress.features.order.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.model.Order

/**
 * The actions an order offers by its status: pay or cancel while unpaid, refund before it ships,
 * logistics and confirm while it is on its way, comment once received, buy again when done.
 */
@Composable
fun OrderButtons(
    order: Order,
    onCancelClick: () -> Unit = {},
    toPay: () -> Unit = {},
    toRefund: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    toLogistics: () -> Unit = {},
    toComment: () -> Unit = {},
    toGoodsDetail: () -> Unit = {},
) {
    // Only status codes 0 to 4 have actions. Any other code, including 5 and 6 listed under the
    // refund tab, shows no buttons.
    val actions = when (order.status) {
        0 -> listOf("取消订单" to onCancelClick, "去支付" to toPay)
        1 -> listOf("申请退款" to toRefund)
        2 -> listOf("查看物流" to toLogistics, "确认收货" to onConfirmClick)
        3 -> listOf("去评价" to toComment)
        4 -> listOf("再来一单" to toGoodsDetail)
        else -> emptyList()
    }
    // spacedBy with End packs the buttons against the right edge, 8dp apart.
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
    ) {
        // Buttons appear left to right in list order, so an unpaid order shows cancel before pay.
        actions.forEach { (label, onClick) -> OutlinedButton(onClick = onClick) { Text(label) } }
    }
}
