/*
 * Hooks the home screen into navigation: homeNavGraph registers a destination at
 * Screen.Home.route, and navigateToHome navigates to that same route string, so both depend on it
 * staying the same.
 */
package org.solvarix.dress.features.home.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.home.ui.HomeRoute

/**
 * A null navOptions keeps NavController's default behaviour, which pushes a new home entry onto
 * the back stack.
 */
fun NavController.navigateToHome(navOptions: NavOptions? = null) {
    this.navigate(Screen.Home.route, navOptions)
}

/**
 * 首页路由
 * @param navigateToDetail 导航到详情页
 * @param navigateToSearch 导航到搜索页
 * @param navigateToServiceProvider 导航到营销服务商页
 */
fun NavGraphBuilder.homeNavGraph(
    navigateToDetail: (postId: Long) -> Unit,
    navigateToSearch: () -> Unit,
    navigateToServiceProvider: (shopId: Long?) -> Unit,
    currentRoute: String? = null,
) {
    composable(route = Screen.Home.route) {
        // currentRoute is the value captured when homeNavGraph is called, not one read from the
        // back stack.
        HomeRoute(currentRoute = currentRoute)
    }
}
