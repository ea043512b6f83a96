/*
 * Defines the cloth index route and a NavController helper for reaching it. It also registers two
 * screens in the graph: the index and the add-cloth confirmation screen.
 */
package org.solvarix.dress.features.cloth.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.cloth.ui.AddClothConfirmRoute
import org.solvarix.dress.features.cloth.ui.ClothIndexRoute

const val CLOTH_INDEX_ROUTE = "cloth/cloth_index"

fun NavController.navigateToClothIndex(navOptions: NavOptions? = null) {
    // Passing null navOptions uses default navigation behaviour.
    navigate(CLOTH_INDEX_ROUTE, navOptions)
}

fun NavGraphBuilder.clothIndexNavGraph() {
    composable(CLOTH_INDEX_ROUTE) {
        // The index is given no currentRoute here, unlike in clothNavGraph.
        ClothIndexRoute()
    }

    composable(Screen.AddClothConfirm.route) {
        AddClothConfirmRoute()
    }
}
