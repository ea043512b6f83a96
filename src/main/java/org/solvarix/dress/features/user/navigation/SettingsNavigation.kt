/*
 * Registers the settings screen in a navigation graph under a literal route string instead of a
 * Screen constant.
 */
package org.solvarix.dress.features.user.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import org.solvarix.dress.features.user.ui.SettingsRoute

fun NavGraphBuilder.settingsNavGraph() {
    composable(route = "common/settings") {
        SettingsRoute()
    }
}
