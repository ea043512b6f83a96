/*
 * Registers the cloth detail screen in a navigation graph. It reads a Long cloth id from the route
 * path and passes it to ClothDetailRoute.
 */
package org.solvarix.dress.features.cloth.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import org.solvarix.dress.features.cloth.ui.ClothDetailRoute

/**
 * The {clothId} placeholder must match CLOTH_ID_ARG, so the declared LongType argument is filled
 * from this path segment.
 */
const val CLOTH_DETAIL_ROUTE = "cloth/detail/{clothId}"
const val CLOTH_ID_ARG = "clothId"

fun NavGraphBuilder.clothDetailNavGraph() {
    composable(
        route = CLOTH_DETAIL_ROUTE,
        arguments =
            listOf(
                navArgument(CLOTH_ID_ARG) { type = NavType.LongType }
            )
    ) { backStackEntry ->
        val clothId = backStackEntry.arguments?.read { getLong(CLOTH_ID_ARG) } ?: 0L
        // clothId falls back to 0L when the back stack entry has no arguments.
        ClothDetailRoute(clothId = clothId)
    }
}
