/*
 * Builds the slot lambdas for a two-row payment-method picker, where each row pairs a 24dp brand
 * image with a size-22 check button. The lambdas are private vals passed as leading and trailing
 * slots to rows in paymentMethods, which extends ColumnScope and must run inside a column.
 */
package org.solvarix.dress.features.order.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_alipay
import quarito.composeapp.generated.resources.ic_wechat
import org.jetbrains.compose.resources.painterResource
import org.solvarix.dress.features.components.button.CheckButton
import org.solvarix.dress.features.components.list.AppListItem

/**
 * A null contentDescription leaves the image unannounced by accessibility services, so the row
 * title carries the meaning.
 */
private val alipayIcon: @Composable (() -> Unit) = {
    Image(
        modifier = Modifier.size(24.dp),
        painter = painterResource(Res.drawable.ic_alipay),
        contentDescription = null,
    )
}

/**
 * Checked is fixed at true and the handler is empty, so taps never change this mark.
 */
private val alipayCheck: @Composable (() -> Unit) = {
    CheckButton(checked = true, onCheckedChange = {}, size = 22)
}

/**
 * Matches the Alipay icon's 24dp so both rows line up.
 */
private val wechatIcon: @Composable (() -> Unit) = {
    Image(
        modifier = Modifier.size(24.dp),
        painter = painterResource(Res.drawable.ic_wechat),
        contentDescription = null,
    )
}

/**
 * Fixed at false, opposite alipayCheck, so only the Alipay row ever shows as selected.
 */
private val wechatCheck: @Composable (() -> Unit) = {
    CheckButton(checked = false, onCheckedChange = {}, size = 22)
}

// Payment method choices shown inside the card: Alipay and WeChat Pay
private val paymentMethods: @Composable (ColumnScope.() -> Unit) = {
    AppListItem(
        title = "支付宝支付",
        leading = alipayIcon,
        trailing = alipayCheck,
        showDivider = false,
    )
    AppListItem(
        title = "微信支付",
        leading = wechatIcon,
        trailing = wechatCheck,
        showDivider = false,
    )
}
