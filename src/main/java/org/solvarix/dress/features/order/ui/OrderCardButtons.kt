/*
 * Wraps an order and its eight action callbacks so a card can render its button row later with no
 * arguments. Calling invoke inside a RowScope hands everything to OrderButtons unchanged.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.order.component.OrderButtons

/**
 * The callbacks are fixed at construction, so a new instance is needed for a different order or
 * different handlers.
 */
internal class OrderCardButtons(
    private val order: Order,
    private val onCancelClick: () -> Unit,
    private val toPay: () -> Unit,
    private val toRefund: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val toLogistics: () -> Unit,
    private val toComment: () -> Unit,
    private val toGoodsDetail: () -> Unit,
) {
    /**
     * The RowScope receiver is not used. OrderButtons decides which buttons this order shows.
     */
    @Composable
    operator fun RowScope.invoke() {
        // 按钮区域
        OrderButtons(
            order = order,
            onCancelClick = onCancelClick,
            toPay = toPay,
            toRefund = toRefund,
            onConfirmClick = onConfirmClick,
            toLogistics = toLogistics,
            toComment = toComment,
            toGoodsDetail = toGoodsDetail,
        )
    }
}
