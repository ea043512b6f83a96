/*
 * Builds the order confirmation page and the helpers its view model shares. totalPrice and
 * defaultAppointTime also back OrderConfirmViewModel, so the shown total and the submitted price
 * come from the same sum. The screen keeps no state of its own except whether the date picker is
 * open. Remark, diner count and appointment time arrive as values and leave through callbacks. The
 * page body is drawn only once BaseNetWorkView has loaded the default address.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.solvarix.dress.features.components.address.AddressCard
import org.solvarix.dress.features.components.goods.OrderGoodsCard
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.picker.BottomDatePicker
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.model.Cart
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.state.BaseNetWorkUiState

/** 商品合计（元）：每个规格的单价乘数量 */
internal fun List<Cart>.totalPrice(): Int = sumOf { cart -> cart.spec.sumOf { it.price * it.count } }

/** 默认预约时间：明天中午 */
internal fun defaultAppointTime(): LocalDateTime =
    Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(DatePeriod(days = 1)).atTime(12, 0)

/**
 * 确认订单页：默认地址下是商品、预约时间、就餐人数和备注，底部合计与提交
 */
@Composable
fun OrderConfirmScreen(
    state: BaseNetWorkUiState<Address>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    items: List<Any?>,
    remark: String,
    onRemarkChange: (String) -> Unit,
    dinerCount: String,
    onDinerCountChange: (String) -> Unit,
    appointTime: LocalDateTime?,
    onAppointTimeChange: (LocalDateTime?) -> Unit,
    onSubmit: () -> Unit,
) {
    // Any entry in items that is not a Cart is dropped, so it neither shows nor counts toward the
    // total.
    val carts = items.filterIsInstance<Cart>()
    // The total sums price times count over every spec of every cart. For example, specs priced 30
    // × 2 and 10 × 1 give 70.
    val totalPrice = carts.totalPrice()
    // The total is worked out before the scaffold, so the bottom bar and the content both get the
    // same value on each recomposition.
    AppScaffold(
        title = "确认订单",
        onBack = onBack,
        bottomBar = { Row(Modifier.padding(16.dp)) { with(OrderBottomBarSubmit(totalPrice, onSubmit)) { invoke() } } },
    ) { padding ->
        BaseNetWorkView(state, modifier = Modifier.padding(padding), onRetry = onRetry) { address ->
            OrderConfirmContentLambda(
                totalPrice, carts, remark, onRemarkChange, dinerCount, onDinerCountChange, appointTime ?: defaultAppointTime(), onAppointTimeChange,
            )(address)
        }
    }
}

/**
 * Lays out the address card, the goods, the appointment, diner count and remark cards, and the
 * optional date picker. The address reaches it only from a successful load. Open/closed state for
 * the picker lives here in showDatePicker, which is also handed to the appointment card.
 */
@Composable
internal fun OrderConfirmContentView(
    address: Address,
    totalPrice: Int,
    cartList: List<Cart>,
    remark: String,
    onRemarkChange: (String) -> Unit,
    dinerCount: String,
    onDinerCountChange: (String) -> Unit,
    appointTime: LocalDateTime,
    onAppointTimeChange: (LocalDateTime) -> Unit,
) {
    val showDatePicker = remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        AddressCard(address = address, showArrow = false)
        cartList.forEach { cart -> OrderGoodsCard(data = cart, enableQuantityStepper = false) }
        with(OrderConfirmAppointCard(appointTime, showDatePicker)) { invoke() }
        with(OrderConfirmDinerCountCard(dinerCount, onDinerCountChange)) { invoke() }
        OrderConfirmRemarkField(remark, onRemarkChange)
    }
    // The picker only changes the date. onDateSelected keeps the current hour and minute, so
    // 2024-05-03 picked for a 12:00 appointment gives 2024-05-03T12:00. selectedDate is
    // LocalDate's ISO text, which is the form LocalDate.parse reads back. Both choosing and
    // dismissing close the picker; dismissing leaves the time unchanged.
    if (showDatePicker.value) {
        BottomDatePicker(
            title = "预约日期",
            selectedDate = appointTime.date.toString(),
            onDateSelected = { date ->
                onAppointTimeChange(LocalDate.parse(date).atTime(appointTime.hour, appointTime.minute))
                showDatePicker.value = false
            },
            onDismiss = { showDatePicker.value = false },
        )
    }
}
