package org.solvarix.dress.features.ai.navigation

import androidx.compose.runtime.Composable
import org.solvarix.dress.features.ai.ui.AiChangeClothRoute
import org.solvarix.dress.features.ai.ui.AiHelperRoute
import org.solvarix.dress.features.ai.ui.AiReviewRoute

/** The AI pages under the names the nav graphs call; each is its route. */
@Composable
fun AiChangeClothScreen() = AiChangeClothRoute()

@Composable
fun AiReviewScreen() = AiReviewRoute()

@Composable
fun AiHelperScreen() = AiHelperRoute()
