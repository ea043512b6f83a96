/*
 * Registers the user profile screen and adds a helper that navigates to it. Both use
 * Screen.UserProfile.route, so the two stay matched.
 */
package org.solvarix.dress.features.user.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.user.ui.UserProfileRoute

/**
 * With the default null options, the navigation uses the NavController's default behavior.
 */
fun NavController.navigateToUserProfile(navOptions: NavOptions? = null) {
    navigate(Screen.UserProfile.route, navOptions)
}

fun NavGraphBuilder.userProfileScreen() {
    composable(route = Screen.UserProfile.route) {
        UserProfileRoute()
    }
}
