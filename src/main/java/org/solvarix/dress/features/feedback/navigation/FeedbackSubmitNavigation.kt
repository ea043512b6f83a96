/*
 * Registers the fixed route "feedback/submit" as a composable destination that shows
 * FeedbackSubmitRoute.
 */
package org.solvarix.dress.features.feedback.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.solvarix.dress.features.feedback.ui.FeedbackSubmitRoute

fun NavGraphBuilder.feedbackSubmitScreen() {
    // The route declares no arguments, so the screen receives no data through navigation.
    composable("feedback/submit") {
        FeedbackSubmitRoute()
    }
}
