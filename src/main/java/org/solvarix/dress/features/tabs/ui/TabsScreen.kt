/*
 * Builds the main tab area: a NavHost holding the home, cloth, outfit and me graphs, with a bottom
 * navigation bar below it. Each Screen maps to a string label and to an icon pair, and the
 * selected flag picks the active or inactive drawable. TabNavigationIcon and TabNavigationLabel
 * render these for the bar. The bar content is created once per nav controller and shares that
 * controller with the NavHost.
 */
package org.solvarix.dress.features.tabs.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.designSystem.theme.BgWhiteLight
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.textTertiaryLight
import org.solvarix.dress.features.cloth.navigation.clothNavGraph
import org.solvarix.dress.features.home.navigation.homeNavGraph
import org.solvarix.dress.features.outfit.navigation.outfitNavGraph
import org.solvarix.dress.features.user.navigation.meNavGraph
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.cloth
import quarito.composeapp.generated.resources.cloth_active
import quarito.composeapp.generated.resources.cloth_inactive
import quarito.composeapp.generated.resources.home
import quarito.composeapp.generated.resources.home_selected
import quarito.composeapp.generated.resources.home_unselected
import quarito.composeapp.generated.resources.outfit
import quarito.composeapp.generated.resources.outfit_active
import quarito.composeapp.generated.resources.outfit_inactive
import quarito.composeapp.generated.resources.profile
import quarito.composeapp.generated.resources.profile_selected
import quarito.composeapp.generated.resources.profile_unselected

/**
 * 底部标签：首页、衣橱、穿搭、我的
 */
val tabItems: List<Screen> = listOf(Screen.Home, Screen.Cloth, Screen.Outfit, Screen.Me)

/**
 * Home and any Screen not listed fall to else, so they get the home label.
 */
private fun Screen.label(): StringResource = when (this) {
    Screen.Cloth -> Res.string.cloth
    Screen.Outfit -> Res.string.outfit
    Screen.Me -> Res.string.profile
    else -> Res.string.home
}

/**
 * Same fallback as label: anything but Cloth, Outfit or Me uses the home icons. True picks the
 * active drawable, false the inactive one.
 */
private fun Screen.icon(selected: Boolean): DrawableResource = when (this) {
    Screen.Cloth -> if (selected) Res.drawable.cloth_active else Res.drawable.cloth_inactive
    Screen.Outfit -> if (selected) Res.drawable.outfit_active else Res.drawable.outfit_inactive
    Screen.Me -> if (selected) Res.drawable.profile_selected else Res.drawable.profile_unselected
    else -> if (selected) Res.drawable.home_selected else Res.drawable.home_unselected
}

@Composable
fun TabNavigationIcon(selected: Boolean, tabItem: Screen) {
    // Tint Unspecified keeps the drawable's own colors, so the selected look comes only from
    // swapping drawables. The label doubles as the content description.
    Icon(
        painter = painterResource(tabItem.icon(selected)),
        contentDescription = stringResource(tabItem.label()),
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}

@Composable
fun TabNavigationLabel(tabItem: Screen) {
    AppText(text = stringResource(tabItem.label()), size = TextSize.BODY_SMALL)
}

/**
 * The four tabs in their own [navController], with the bottom bar of
 * TabsScreenNavigationBarContent below them.
 */
@Composable
fun TabsRoute(
    navController: NavHostController,
    navigateToDetail: (Long) -> Unit,
    navigateToSearch: () -> Unit,
    isUserLoggedIn: () -> Boolean,
    openLoginBottomSheet: (onSuccess: () -> Unit) -> Unit,
    onLogout: () -> Unit,
) {
    // Kept across recompositions and rebuilt only if a different navController is passed.
    val barContent = remember(navController) { TabsScreenNavigationBarContent(navController) }
    // barContent receives the NavigationBar's row scope as this.
    Scaffold(
        bottomBar = { NavigationBar(containerColor = BgWhiteLight) { barContent(this) } },
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = Screen.Home.route,
            modifier = Modifier.padding(padding),
        ) {
            // startDestination, Screen.Home.route, must be a route that one of these graphs
            // registers, or the NavHost cannot start.
            homeNavGraph(
                navigateToDetail = navigateToDetail,
                navigateToSearch = navigateToSearch,
                navigateToServiceProvider = {},
            )
            // The cloth and me graphs get the login check; only cloth can also open the login
            // sheet.
            clothNavGraph(isUserLoggedIn, openLoginBottomSheet)
            outfitNavGraph(navigateToDetail = {})
            meNavGraph(isUserLoggedIn)
        }
    }
}
