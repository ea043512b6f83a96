/*
 * Shows one order's details. A route collects the view model's order state and cart list as
 * Compose state and passes them to a stateless screen, along with back and retry callbacks. Once
 * the order has loaded, the screen titles its scaffold from the order's numeric status and shows
 * an action bar. It also hands the state to BaseNetWorkView, with onRetry as the error callback.
 * For the loaded order, the content stacks goods cards, the address and two summary cards in one
 * scrolling column.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.order_detail
import quarito.composeapp.generated.resources.order_status_closed
import quarito.composeapp.generated.resources.order_status_completed
import quarito.composeapp.generated.resources.order_status_pending_comment
import quarito.composeapp.generated.resources.order_status_pending_payment
import quarito.composeapp.generated.resources.order_status_pending_receipt
import quarito.composeapp.generated.resources.order_status_pending_shipment
import quarito.composeapp.generated.resources.order_status_refunded
import quarito.composeapp.generated.resources.order_status_refunding
import org.jetbrains.compose.resources.StringResource
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.address.AddressCard
import org.solvarix.dress.features.components.goods.OrderGoodsCard
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.component.VerticalList
import org.solvarix.dress.features.model.Cart
import org.solvarix.dress.features.model.Order
import org.solvarix.dress.features.order.viewmodel.OrderDetailViewModel
import org.solvarix.dress.state.BaseNetWorkUiState

@Composable
fun OrderDetailRoute(model: OrderDetailViewModel = koinViewModel()) {
    // The order and the goods list come from separate flows, so each one recomposes the screen on
    // its own emissions.
    val uiState by model.uiState.collectAsState()
    val cartList by model.cartList.collectAsState()

    // Only back and retry are wired here, so every action callback keeps its empty default when
    // reached through this route.
    OrderDetailScreen(
        state = uiState,
        list = cartList,
        onBackClick = model::navigateBack,
        onRetry = model::retryRequest,
    )
}

/**
 * Every parameter has a default, so the screen can be called with no arguments; it then starts in
 * Loading with no goods.
 */
@Composable
fun OrderDetailScreen(
    state: BaseNetWorkUiState<Order> = BaseNetWorkUiState.Loading,
    list: List<Cart> = emptyList(),
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    // Action Stubs
    onCancelClick: () -> Unit = {},
    onPayClick: () -> Unit = {},
    onRefundClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onLogisticsClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onRebuyClick: () -> Unit = {},
) {
    // The title stays null until the state is Success. For example, status 2 yields
    // order_status_pending_receipt.
    val orderStatusResource =
        if (state is BaseNetWorkUiState.Success) {
            orderStatusTitle(state.data.status)
        } else {
            null
        }

    AppScaffold(
        title = orderStatusResource,
        onBackClick = onBackClick,
        bottomBar = {
            if (state is BaseNetWorkUiState.Success) {
                // The bar is built only for Success, because orderDetailActions receives the
                // loaded state.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shadowElevation = 4.dp,
                ) {
                    orderDetailActions(
                        state = state,
                        onCancelClick = onCancelClick,
                        onPayClick = onPayClick,
                        onRefundClick = onRefundClick,
                        onConfirmClick = onConfirmClick,
                        onLogisticsClick = onLogisticsClick,
                        onCommentClick = onCommentClick,
                        onRebuyClick = onRebuyClick,
                    )
                }
            }
        },
        showTopBar = true,
    ) { paddingValues ->
        BaseNetWorkView(
            state = state,
            modifier = Modifier.padding(paddingValues),
            onErrorRetry = onRetry,
        ) { order ->
            OrderDetailContentView(data = order, list = list)
        }
    }
}

@Composable
private fun OrderDetailContentView(
    data: Order,
    list: List<Cart> = emptyList(),
) {
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // Each cart is drawn read-only: the quantity stepper is disabled and both handlers do
        // nothing. The list comes from the separate cartList, not from the order.
        list.forEach { cart ->
            OrderGoodsCard(
                data = cart,
                onGoodsClick = {},
                onQuantityChanged = { _, _ -> },
                enableQuantityStepper = false,
            )
        }
        // This requires the loaded order to have an address; the !! throws if it is null.
        AddressCard(address = data.address!!, onClick = {}, showArrow = false)
        Card {
            OrderSummaryCardContent(data)
        }
        Card {
            OrderInfoCardContent(data)
        }
    }
}

/**
 * Codes 0 to 7 each get their own status label. For example, 5 maps to order_status_refunding. Any
 * other value, including negatives, falls back to the generic order_detail string.
 */
internal fun orderStatusTitle(status: Int): StringResource = when (status) {
    0 -> Res.string.order_status_pending_payment
    1 -> Res.string.order_status_pending_shipment
    2 -> Res.string.order_status_pending_receipt
    3 -> Res.string.order_status_pending_comment
    4 -> Res.string.order_status_completed
    5 -> Res.string.order_status_refunding
    6 -> Res.string.order_status_refunded
    7 -> Res.string.order_status_closed
    else -> Res.string.order_detail
}
