/*
 * Registers the two order destinations. The list route's `tab` is an optional Int that defaults to
 * 0, so a plain `order/list` opens the first tab; the detail route needs a Long `order_id` in its
 * path.
 */
package org.solvarix.dress.features.order.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import org.solvarix.dress.features.order.ui.OrderDetailRoute
import org.solvarix.dress.features.order.ui.OrderListRoute

/** `order/list` (or `order/list?tab=N`) and `order/detail/{order_id}`. */
fun NavGraphBuilder.orderNavGraph() {
    composable("order/list?tab={tab}", arguments = listOf(navArgument("tab") { type = NavType.IntType; defaultValue = 0 })) {
        OrderListRoute()
    }
    composable("order/detail/{order_id}", arguments = listOf(navArgument("order_id") { type = NavType.LongType })) {
        OrderDetailRoute()
    }
}
