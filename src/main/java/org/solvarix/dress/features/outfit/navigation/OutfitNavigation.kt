/*
 * navigateToOutfit goes to the Screen.Outfit route and outfitNavGraph registers it, passing the
 * screen a callback that takes an outfit id and the caller-supplied current route, which defaults
 * to null.
 */
package org.solvarix.dress.features.outfit.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.outfit.ui.OutfitRoute

fun NavController.navigateToOutfit(navOptions: NavOptions? = null) {
    this.navigate(Screen.Outfit.route, navOptions)
}

fun NavGraphBuilder.outfitNavGraph(
    navigateToDetail: (Long) -> Unit,
    currentRoute: String? = null,
) {
    composable(Screen.Outfit.route) {
        OutfitRoute(navigateToDetail, currentRoute = currentRoute)
    }
}
