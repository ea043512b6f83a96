package org.solvarix.dress.features.ai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.solvarix.dress.features.ai.ui.AiChangeClothRoute

/**
 * Lambda that renders AiChangeClothRoute for a navigation destination.
 */
val AiChangeClothNavigationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { AiChangeClothRoute() }
