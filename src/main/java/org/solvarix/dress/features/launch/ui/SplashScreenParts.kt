/*
 * Stores one splash composable that calls SplashScreen with both arguments null, so it can be
 * reused wherever a slot lambda is needed.
 */
package org.solvarix.dress.features.launch.ui

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.runtime.Composable

@OptIn(ExperimentalSharedTransitionApi::class)
internal object SplashScreenParts {
    internal val defaultSplash: @Composable () -> Unit = {
        SplashScreen(null, null)
    }
}
