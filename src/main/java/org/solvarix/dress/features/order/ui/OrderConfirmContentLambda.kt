/*
 * Holds the confirm-order screen's values and change callbacks so the content can be drawn later
 * from just a delivery address. Invoking it with an Address passes that address plus every stored
 * field on to OrderConfirmContentView.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDateTime
import org.solvarix.dress.features.model.Cart
import org.solvarix.dress.features.model.address.Address

/**
 * The values are immutable copies taken at construction, so a changed remark, diner count or time
 * shows only through a new instance.
 */
internal class OrderConfirmContentLambda(
    private val totalPrice: Int,
    private val cartList: List<Cart>,
    private val remark: String,
    private val onRemarkChange: (String) -> Unit,
    private val dinerCount: String,
    private val onDinerCountChange: (String) -> Unit,
    private val appointTime: LocalDateTime,
    private val onAppointTimeChange: (LocalDateTime) -> Unit,
) {
    /**
     * The address is the only input supplied at call time; everything else comes from the
     * constructor.
     */
    @Composable
    operator fun invoke(address: Address) {
        OrderConfirmContentView(
            address = address,
            totalPrice = totalPrice,
            cartList = cartList,
            remark = remark,
            onRemarkChange = onRemarkChange,
            dinerCount = dinerCount,
            onDinerCountChange = onDinerCountChange,
            appointTime = appointTime,
            onAppointTimeChange = onAppointTimeChange,
        )
    }
}
