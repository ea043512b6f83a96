/*
 * Shows the app name on the primary color for one second, then asks SplashViewModel where to go
 * next. SplashRoute owns the timing and the navigation, and SplashScreen only draws.
 */
package org.solvarix.dress.features.launch.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.textWhite
import org.solvarix.dress.features.launch.viewmodel.SplashViewModel
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.app_name

/**
 * 启动页：短暂显示应用名后，首次进入引导页，否则进入主页
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun SplashRoute(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    viewModel: SplashViewModel = koinViewModel(),
) {
    // Keyed on Unit, so it runs once when the route enters composition. If the route leaves before
    // the delay ends, the coroutine is cancelled and no navigation happens.
    LaunchedEffect(Unit) {
        delay(SPLASH_MILLIS)
        // The decision depends on the guide_shown flag, which GuideViewModel writes when the guide
        // ends.
        viewModel.checkGuideStatusAndNavigate()
    }
    SplashScreen(sharedTransitionScope, animatedContentScope)
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SplashScreen(
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedContentScope?,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The app name comes from the generated string resources and is drawn in white on the
        // primary color.
        AppText(text = stringResource(Res.string.app_name), size = TextSize.TITLE_LARGE, color = textWhite)
    }
}

/**
 * In milliseconds, so 1000 is one second.
 */
private const val SPLASH_MILLIS = 1000L
