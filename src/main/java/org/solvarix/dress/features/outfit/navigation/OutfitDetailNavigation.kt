/*
 * Connects navigation to the outfit detail screen. navigateToOutfitDetail builds the concrete path
 * by putting the id into the same shape as OUTFIT_DETAIL_ROUTE. outfitDetailNavGraph registers
 * that pattern and declares outfitId as a Long, then passes the parsed value to the screen.
 */
package org.solvarix.dress.features.outfit.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import org.solvarix.dress.features.outfit.ui.OutfitDetailRoute

const val OUTFIT_DETAIL_ROUTE = "outfit/detail/{outfitId}"
const val OUTFIT_ID_ARG = "outfitId"

fun NavController.navigateToOutfitDetail(outfitId: Long, navOptions: NavOptions? = null) {
    this.navigate("outfit/detail/$outfitId", navOptions)
}

fun NavGraphBuilder.outfitDetailNavGraph() {
    composable(
        route = OUTFIT_DETAIL_ROUTE,
        arguments = listOf(navArgument(OUTFIT_ID_ARG) { type = NavType.LongType }),
    ) { backStackEntry ->
        val outfitId = backStackEntry.arguments?.read { getLong(OUTFIT_ID_ARG) } ?: 0L
        // If the back-stack entry carries no arguments, the id falls back to 0.
        OutfitDetailRoute(outfitId = outfitId)
    }
}
