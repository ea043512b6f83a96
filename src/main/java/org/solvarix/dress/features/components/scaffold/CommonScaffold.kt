/*
 * Passes the top bar, optional bottom bar and content straight to Material3 Scaffold, changing
 * only its content insets to the defaults minus the navigation bars.
 */
package org.solvarix.dress.features.components.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable

@Composable
fun CommonScaffold(
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // The PaddingValues given to content then leave no space for the system navigation bar, so
    // content has to pad for that inset itself.
    val scaffoldInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)


    Scaffold(
        topBar = topBar,
        bottomBar = bottomBar,
        contentWindowInsets = scaffoldInsets,
        content = content
    )
}
