/*
 * Adds the Me screen to a navigation graph under Screen.Me.route.
 */
package org.solvarix.dress.features.user.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.user.ui.MeRoute

fun NavGraphBuilder.meNavGraph(
    isUserLoggedIn: () -> Boolean
) {
    composable(route = Screen.Me.route) {
        // The login check is passed on as a function and is not evaluated here.
        MeRoute(isUserLoggedIn)
    }
}
