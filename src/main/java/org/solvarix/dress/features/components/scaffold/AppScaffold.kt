package org.solvarix.dress.features.components.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.solvarix.dress.features.components.appbar.CenterTopAppBar

/**
 * A page with the app's centred top bar (title, back button, actions) over [content], which gets
 * the scaffold's inner padding. [onBack] and [onBackClick] are the same handler under the two names
 * the pages use, as are [surfaceColor] and [containerColor]. While [isLoading], a progress ring
 * covers the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    title: String? = null,
    onBack: () -> Unit = {},
    onBackClick: (() -> Unit)? = onBack,
    showBackButton: Boolean = true,
    showTopBar: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    surfaceColor: Color = MaterialTheme.colorScheme.background,
    containerColor: Color = surfaceColor,
    isLoading: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Passing only onBack works because onBackClick defaults to it. When both are passed,
    // onBackClick wins.
    Scaffold(
        topBar = {
            if (showTopBar) {
                // The back icon shows only when showBackButton is true and onBackClick is
                // non-null. A null handler becomes a no-op.
                CenterTopAppBar(
                    titleText = title,
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = containerColor),
                    actions = actions,
                    onBackClick = onBackClick ?: {},
                    showBackIcon = showBackButton && onBackClick != null,
                )
            }
        },
        bottomBar = bottomBar,
        containerColor = containerColor,
    ) { paddingValues ->
        content(paddingValues)
        // The ring is drawn after the content, so it sits on top of it. The inner padding centres
        // it between the bars rather than on the whole screen.
        if (isLoading) {
            Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * The same page with its title taken from a string resource.
 */
@Composable
fun AppScaffold(
    title: StringResource?,
    onBackClick: () -> Unit = {},
    showBackButton: Boolean = true,
    showTopBar: Boolean = true,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Only the title, back handler and bar flags pass through; actions, colours and loading keep
    // their defaults. Here onBackClick is never null, so the icon depends only on showBackButton.
    AppScaffold(
        title = title?.let { stringResource(it) },
        onBackClick = onBackClick,
        showBackButton = showBackButton,
        showTopBar = showTopBar,
        bottomBar = bottomBar,
        content = content,
    )
}
