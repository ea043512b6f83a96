/*
 * Registers the fixed, argument-free route outfit/create so that it opens the outfit creator
 * screen.
 */
package org.solvarix.dress.features.outfit.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.outfit.ui.CreateOutfitRoute

fun NavGraphBuilder.createOutfitNavGraph() {
    composable("outfit/create") {
        CreateOutfitRoute()
    }
}
