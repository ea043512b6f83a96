/*
 * Shows an auth screen inside AppScaffold, with a title above caller content that slides up into
 * view. The hasAnimated flag is saved across recreation, and the transition state starts from its
 * value. The first time, the content starts hidden, then is set to show, so it slides in. After
 * recreation, the content starts visible and is not animated again.
 */
package org.solvarix.dress.features.components.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.component.TopColumn
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalXXLarge
import org.solvarix.dress.features.designSystem.theme.spaceVerticalXXLarge

@Composable
fun AnimatedAuthPage(
    title: String,
    modifier: Modifier = Modifier,
    isStackedStack: Boolean = false,
    onBack: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Saved with rememberSaveable so it outlives recreation.
    val hasAnimated = rememberSaveable { mutableStateOf(false) }
    // A false start value starts the content hidden so the enter animation runs; a true value
    // makes it visible at once.
    val animationVisibility = remember { MutableTransitionState(hasAnimated.value) }
    // Both branches set the target to visible; only the first run records that the animation has
    // played.
    LaunchedEffect(Unit) {
        if (!hasAnimated.value) {
            animationVisibility.targetState = true
            hasAnimated.value = true
        } else {
            animationVisibility.targetState = true
        }
    }
    // The enter transition starts the content one full height below (the offset is its own height)
    // and slides it up over 400 ms.
    AppScaffold(
        onBack = onBack,
        surfaceColor = MaterialTheme.colorScheme.surface,
    ) { paddingValues ->
        AnimatedVisibility(
            visibleState = animationVisibility,
            enter = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(400)
            )
        ) {
            // The caller's modifier is applied here inside the animation, not to the scaffold; the
            // scaffold insets are applied before the extra padding.
            TopColumn(modifier = modifier.fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = spaceHorizontalXXLarge)
                .padding(top = spaceVerticalXXLarge)) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.height(64.dp))
                content.invoke()
            }
        }

    }
}
