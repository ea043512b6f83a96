package org.solvarix.dress.features.ai.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.ai.ui.AiReviewRoute

/**
 * Registers the "ai/review" destination in the navigation graph it extends; the route renders
 * AiReviewRoute.
 */
fun NavGraphBuilder.aiReviewNavGraph() {
    composable("ai/review") {
        AiReviewRoute()
    }
}
