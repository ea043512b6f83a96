package org.solvarix.dress.features.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.solvarix.dress.features.ai.ui.AiHelperRoute

/**
 * Lambda that renders AiHelperRoute for a navigation destination.
 */
val AiHelperNavigationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { AiHelperRoute() }
