/*
 * Adds the feedback list and submit screens to the calling navigation graph.
 */
package org.solvarix.dress.features.feedback.navigation

import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.feedbackGraph() {
    feedbackListScreen()
    feedbackSubmitScreen()
}
