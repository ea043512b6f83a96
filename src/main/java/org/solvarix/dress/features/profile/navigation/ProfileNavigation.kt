/*
 * Registers the profile screen at the profile route pattern and passes ProfileRoute the shared
 * transition scope along with the destination's animated scope, so shared elements can animate.
 */
package org.solvarix.dress.features.profile.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.profile.ui.ProfileRoute

@ExperimentalSharedTransitionApi
fun NavGraphBuilder.profileNavGraph(sharedTransitionScope: SharedTransitionScope) {
    composable(ProfileRoutes.PROFILE_PATTERN) {
        // this 为当前目的地的 AnimatedContentScope，用于共享元素转场
        ProfileRoute(sharedTransitionScope, this)
    }
}
