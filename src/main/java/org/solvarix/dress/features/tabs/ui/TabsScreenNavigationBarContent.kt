package org.solvarix.dress.features.tabs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import org.solvarix.dress.features.app.data.Screen

/**
 * Implements the composable RowScope lambda type, so an instance can be passed wherever a
 * navigation bar expects its row content.
 */
class TabsScreenNavigationBarContent(
    private val tabNavController: NavHostController
) {
    /**
     * Selection checks the whole hierarchy, so a tab stays selected while a nested destination
     * under its route is showing.
     */
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Observe current route to change the icon
        // color, label color, etc. based on current route
        val tabNavBackStackEntry by
            tabNavController.currentBackStackEntryAsState()
        // The destination is null until the tab graph has an entry, and then no tab shows as
        // selected.
        val currentTabDestination = tabNavBackStackEntry?.destination

        // Bottom nav items we declared
        tabItems.forEach { screen: Screen ->
            // Change the icon color and label based on
            // if the current route hierarchy contains
            // this screen's route
            val selected =
                currentTabDestination
                    ?.hierarchy
                    ?.any { it.route == screen.route } == true

            // The transparent indicator drops the pill behind the selected item, so the icon and
            // label colours alone show which tab is active.
            scope.NavigationBarItem(
                selected = selected,
                colors =
                NavigationBarItemDefaults.colors(
                    indicatorColor = Color.Transparent
                ),
                onClick =
                    remember(tabNavController, screen) {
                        {
                            // Navigation runs on the tab controller only, so these tab moves never
                            // touch any outer navigation stack that holds this bar.
                            tabNavController.navigate(screen.route) {
                                // Pop up to the start destination of
                                // the graph to
                                // avoid building up a large stack of
                                // destinations
                                // on the back stack as users select
                                // items
                                popUpTo(
                                    tabNavController
                                        .graph
                                        .findStartDestination()
                                        .id
                                ) {
                                    // Saving state on pop lets restoreState bring back each tab's
                                    // own back stack when the user returns to that tab, instead of
                                    // starting it fresh.
                                    saveState = true
                                }
                                // Avoid multiple copies of the
                                // same destination when
                                // re-selecting the same item
                                launchSingleTop = true
                                // Restore state when
                                // re-selecting a previously
                                // selected item
                                restoreState = true
                            }
                        }
                    },
                icon = {
                    TabNavigationIcon(
                        selected = selected,
                        tabItem = screen
                    )
                },
                label = {
                    TabNavigationLabel(tabItem = screen)
                }
            )
        }
    }
}
