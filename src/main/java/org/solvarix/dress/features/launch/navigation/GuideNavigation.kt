/*
 * Registers the guide destination under GuideRoutes.GUIDE_PATTERN with an optional boolean
 * from_settings query argument, and shows GuideRoute for it.
 */
package org.solvarix.dress.features.launch.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.composable
import org.solvarix.dress.features.launch.ui.GuideRoute

/**
 * 核心引导页面Navigation
 */
fun NavGraphBuilder.guideScreen() {
    composable(
        route = GuideRoutes.GUIDE_PATTERN,
        arguments = listOf(
            navArgument(GuideRoutes.FROM_SETTINGS_ARG) {
                type = NavType.BoolType
                // Because of this default, navigating to the route without the query still matches
                // and reads false.
                defaultValue = false
            }
        )
    ) {backStackEntry ->
        GuideRoute()
    }
}
