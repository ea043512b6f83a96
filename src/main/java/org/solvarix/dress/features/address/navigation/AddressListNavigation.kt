/*
 * Adds the address list screen at the fixed route user/address-list, with no arguments, and hands
 * it the host controller.
 */
package org.solvarix.dress.features.address.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.address.ui.AddressListRoute

fun NavGraphBuilder.addressListNavGraph(navController: NavHostController) {
    composable("user/address-list") {
        AddressListRoute(navController = navController)
    }
}
