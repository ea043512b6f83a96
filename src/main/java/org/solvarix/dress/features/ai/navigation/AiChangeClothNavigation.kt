/*
 * Registers the "ai/change_cloth" destination, which shows AiChangeClothRoute, in the navigation
 * graph it extends.
 */
package org.solvarix.dress.features.ai.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.ai.ui.AiChangeClothRoute

fun NavGraphBuilder.aiChangeClothNavGraph() {
    composable("ai/change_cloth") {
        AiChangeClothRoute()
    }
}
