/*
 * Registers the cloth index under Screen.Cloth.route and the add-cloth confirmation screen. Of its
 * parameters, it forwards only currentRoute to the index screen.
 */
package org.solvarix.dress.features.cloth.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.cloth.ui.AddClothConfirmRoute
import org.solvarix.dress.features.cloth.ui.ClothIndexRoute

/**
 * currentRoute is captured when the graph is built, so the index receives that value rather than a
 * live route.
 */
fun NavGraphBuilder.clothNavGraph(
    isUserLoggedIn: () -> Boolean = { true },
    openLoginBottomSheet: (onLoggedIn: () -> Unit) -> Unit = {},
    navigateToDetail: (Long) -> Unit = {},
    navigateToSearch: () -> Unit = {},
    currentRoute: String? = null,
) {
    composable(Screen.Cloth.route) {
        ClothIndexRoute(currentRoute = currentRoute)
    }
    composable(Screen.AddClothConfirm.route) {
        AddClothConfirmRoute()
    }
}
