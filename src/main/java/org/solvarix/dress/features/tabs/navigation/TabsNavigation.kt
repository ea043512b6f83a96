/*
 * Registers the tabs screen in the navigation graph and offers a helper that navigates to it. The
 * route's composable passes the inner tab controller and every callback to TabsRoute unchanged.
 */
package org.solvarix.dress.features.tabs.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.tabs.ui.TabsRoute

/**
 * Uses the same Screen.Tabs.route string that tabsNavGraph registers, so the two must keep using
 * it together.
 */
fun NavController.navigateToTabs(navOptions: NavOptions? = null) {
    this.navigate(Screen.Tabs.route, navOptions)
}


/**
 * tabNavController is supplied by the caller and handed to TabsRoute; it is a separate object from
 * the builder's own graph.
 */
fun NavGraphBuilder.tabsNavGraph(
    navigateToDetail: (commentId: Long) -> Unit,
    navigateToSearch: () -> Unit,
    tabNavController: NavHostController,
    isUserLoggedIn: () -> Boolean,
    openLoginBottomSheet: (onSuccess: () -> Unit) -> Unit,
    onLogout: () -> Unit
) {
    composable(route = Screen.Tabs.route) {
        TabsRoute(
            navController = tabNavController,
            navigateToDetail = navigateToDetail,
            navigateToSearch = navigateToSearch,
            isUserLoggedIn = isUserLoggedIn,
            openLoginBottomSheet = openLoginBottomSheet,
            onLogout = onLogout
        )
    }
}
