/*
 * Bundles the inputs and callbacks of an order-confirmation screen into one object, whose
 * composable invoke passes each of them unchanged to OrderConfirmScreen.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDateTime
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * Holds every argument of one OrderConfirmScreen call so the call can be rerun, rebuilding the
 * screen with the same values.
 */
class OrderConfirmScreenRestartLambda(
    val state: BaseNetWorkUiState<Address>,
    val onRetry: () -> Unit,
    val onBack: () -> Unit,
    val items: List<Any?>,
    val remark: String,
    val onRemarkChange: (String) -> Unit,
    val dinerCount: String,
    val onDinerCountChange: (String) -> Unit,
    val appointTime: LocalDateTime?,
    val onAppointTimeChange: (LocalDateTime?) -> Unit,
    val onSubmit: () -> Unit,
) {
    /**
     * Every property is a val fixed at construction. Each rerun therefore shows the values
     * captured then, not newer state, and showing new values needs a new instance.
     */
    @Composable
    operator fun invoke() {
        OrderConfirmScreen(
            state = state,
            onRetry = onRetry,
            onBack = onBack,
            items = items,
            remark = remark,
            onRemarkChange = onRemarkChange,
            dinerCount = dinerCount,
            onDinerCountChange = onDinerCountChange,
            appointTime = appointTime,
            onAppointTimeChange = onAppointTimeChange,
            onSubmit = onSubmit,
        )
    }
}
