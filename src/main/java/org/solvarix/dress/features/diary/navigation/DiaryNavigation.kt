package org.solvarix.dress.features.diary.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.diary.ui.DiaryRoute
import org.solvarix.dress.features.diary.ui.DiaryHistoryRoute

/**
 * Extension function to register all diary navigation routes.
 */
fun NavGraphBuilder.diaryNavGraph() {
    // Route strings must match exactly what callers pass to navigate; both share the "dairy/"
    // prefix.
    composable("dairy/index") {
        DiaryRoute()
    }
    // Takes no arguments, so the history screen loads its own data.
    composable("dairy/history") {
        DiaryHistoryRoute()
    }
}

/**
 * Empty class with no members; diary routes are registered by the diaryNavGraph extension instead.
 */
class DiaryNavigation
