/*
 * Adds the address detail screen to a navigation graph, matched by the query pattern in
 * AddressDetailRoutes.
 */
package org.solvarix.dress.features.address.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import org.solvarix.dress.features.address.ui.AddressDetailRoute

fun NavGraphBuilder.addressDetailNavGraph() {
    composable(
        route = AddressDetailRoutes.ADDRESS_DETAIL_PATTERN,
        arguments = listOf(
            navArgument(AddressDetailRoutes.IS_EDIT_MODE_ARG) { type = NavType.BoolType; defaultValue = false },
            navArgument(AddressDetailRoutes.ADDRESS_ID_ARG) { type = NavType.LongType; defaultValue = 0L }
        )
    ) {
        AddressDetailRoute()
    }
}
