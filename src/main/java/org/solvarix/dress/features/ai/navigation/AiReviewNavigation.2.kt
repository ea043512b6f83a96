package org.solvarix.dress.features.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.solvarix.dress.features.ai.ui.AiReviewRoute

/**
 * Lambda that renders AiReviewRoute for a navigation destination.
 */
val AiReviewNavigationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { AiReviewRoute() }
