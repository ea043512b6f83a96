/*
 * Registers the splash destination at the fixed route "launch/splash" and renders SplashRoute,
 * passing down the shared-transition scope supplied by the caller.
 */
package org.solvarix.dress.features.launch.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.launch.ui.SplashRoute

/**
 * 核心欢迎页面Navigation
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun NavGraphBuilder.splashScreen(
    sharedTransitionScope: SharedTransitionScope
) {
    composable(
        route = "launch/splash"
    ) {
        // Here this is the destination's AnimatedContentScope, which is handed on together with
        // the caller's SharedTransitionScope.
        SplashRoute(
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this,
        )
    }
}
