/*
 * Builds the root navigation host and turns AppNavigator's events into NavController calls.
 * Screens and view models emit NavigateTo or NavigateBack events. A LaunchedEffect collects them
 * for as long as this composable stays with the same controller and navigator. The graph starts at
 * the splash route and registers each feature's destinations on the root controller. The bottom
 * tabs use a separate controller created here and passed into the tabs graph. Everything sits
 * inside a SharedTransitionLayout, so destinations given its scope can share elements across
 * transitions.
 */
package org.solvarix.dress.features.app.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import org.koin.compose.koinInject
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.common.NavigationEvent
import org.solvarix.dress.features.ai.navigation.aiChangeClothNavGraph
import org.solvarix.dress.features.address.navigation.addressDetailNavGraph
import org.solvarix.dress.features.address.navigation.addressListNavGraph
import org.solvarix.dress.features.ai.navigation.aiChatNavGraph
import org.solvarix.dress.features.order.navigation.orderNavGraph
import org.solvarix.dress.features.ai.navigation.aiHelperNavGraph
import org.solvarix.dress.features.ai.navigation.aiReviewNavGraph
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.navigation.smsLoginScreen
import org.solvarix.dress.features.cloth.navigation.clothDetailNavGraph
import org.solvarix.dress.features.cloth.navigation.clothIndexNavGraph
import org.solvarix.dress.features.common.navigation.webViewScreen
import org.solvarix.dress.features.diary.navigation.diaryNavGraph
import org.solvarix.dress.features.faq.navigation.faqScreen
import org.solvarix.dress.features.feedback.navigation.feedbackGraph
import org.solvarix.dress.features.launch.navigation.guideScreen
import org.solvarix.dress.features.launch.navigation.splashScreen
import org.solvarix.dress.features.outfit.navigation.createOutfitNavGraph
import org.solvarix.dress.features.outfit.navigation.outfitDetailNavGraph
import org.solvarix.dress.features.post.navigation.postDetailNavGraph
import org.solvarix.dress.features.tabs.navigation.tabsNavGraph
import org.solvarix.dress.features.profile.navigation.profileNavGraph
import org.solvarix.dress.features.user.navigation.privacyPolicyScreen
import org.solvarix.dress.features.user.navigation.settingsNavGraph
import org.solvarix.dress.features.user.navigation.userAgreementScreen
import org.solvarix.dress.features.user.navigation.userProfileScreen

/**
 * 应用导航：启动页开始，主页的四个标签在 TabsRoute 自己的导航里，其余页面全屏打开。
 * AppNavigator 的事件在这里执行。
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AppNavHost(
    appState: AppState,
    navController: NavHostController,
    isLoggedIn: () -> Boolean,
    showLoginSheet: (onSuccess: () -> Unit) -> Unit,
    onLogout: () -> Unit,
    navigator: AppNavigator = koinInject(),
) {
    // Remembered here, above the NavHost, so the tabs' own back stack lives as long as this host
    // rather than only while the tabs destination is shown.
    val tabNavController = rememberNavController()
    // The keys restart the collection when either the controller or the navigator instance
    // changes. Events are handled one at a time, in the order they are emitted.
    LaunchedEffect(navController, navigator) {
        navigator.navigationEvents.collect { event ->
            // A route that no page registers yet is reported instead of ending the app.
            runCatching {
                when (event) {
                    is NavigationEvent.NavigateTo -> navController.navigate(event.route) {
                        // With popTo set, entries above that route are popped before navigating,
                        // and inclusive pops the route itself too. For example, popTo set to the
                        // splash route with inclusive true leaves the new destination alone on the
                        // stack.
                        event.popTo?.let { popUpTo(it) { inclusive = event.inclusive } }
                    }
                    is NavigationEvent.NavigateBack -> navController.popBackStack()
                }
            }.onFailure { println("导航失败: ${it.message}") }
        }
    }
    SharedTransitionLayout {
        // Every route reached through the events or the callbacks below must be registered in this
        // builder; an unregistered one fails and is printed by the handler above.
        NavHost(navController = navController, startDestination = SPLASH_ROUTE) {
            // Splash and profile receive the shared-transition scope; the other graphs get none.
            splashScreen(this@SharedTransitionLayout)
            guideScreen()
            // The tabs graph gets the login callbacks and the separate tab controller. Post
            // details open on the root controller, so they cover the tabs.
            tabsNavGraph(
                navigateToDetail = { postId -> navController.navigate("post/detail/$postId") },
                navigateToSearch = {},
                tabNavController = tabNavController,
                isUserLoggedIn = isLoggedIn,
                openLoginBottomSheet = showLoginSheet,
                onLogout = onLogout,
            )
            smsLoginScreen()
            webViewScreen()
            privacyPolicyScreen()
            userAgreementScreen()
            settingsNavGraph()
            profileNavGraph(this@SharedTransitionLayout)
            userProfileScreen()
            clothIndexNavGraph()
            clothDetailNavGraph()
            createOutfitNavGraph()
            outfitDetailNavGraph()
            postDetailNavGraph()
            diaryNavGraph()
            aiChangeClothNavGraph()
            aiReviewNavGraph()
            aiHelperNavGraph()
            aiChatNavGraph()
            orderNavGraph()
            // Only the address list graph is handed the root controller directly.
            addressListNavGraph(navController)
            addressDetailNavGraph()
            faqScreen()
            feedbackGraph()
        }
    }
}

/**
 * NavHost needs a destination with exactly this route among those registered above, or building
 * the graph fails.
 */
private const val SPLASH_ROUTE = "launch/splash"
