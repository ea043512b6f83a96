/*
 * Registers the fixed route "feedback/list" as a composable destination that shows
 * FeedbackListRoute.
 */
package org.solvarix.dress.features.feedback.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.feedback.ui.FeedbackListRoute

fun NavGraphBuilder.feedbackListScreen() {
    // Callers must navigate with this exact string, or the destination is not matched.
    composable("feedback/list") {
        FeedbackListRoute()
    }
}
