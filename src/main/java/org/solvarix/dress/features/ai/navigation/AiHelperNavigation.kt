package org.solvarix.dress.features.ai.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.ai.ui.AiHelperRoute

/**
 * Registers the "ai/helper" destination in the navigation graph it extends; the route renders
 * AiHelperRoute.
 */
fun NavGraphBuilder.aiHelperNavGraph() {
    composable("ai/helper") {
        AiHelperRoute()
    }
}
