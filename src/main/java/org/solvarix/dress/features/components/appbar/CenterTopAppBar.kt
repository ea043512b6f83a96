/*
 * Renders a Material 3 center-aligned top app bar whose title comes from a plain string or a
 * string resource, with an optional back button and caller-supplied actions. The title is resolved
 * inside the title slot during composition, and a blank result leaves that slot empty.
 */
package org.solvarix.dress.features.components.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.solvarix.dress.features.designSystem.theme.ArrowLeftIcon

/**
 * A reusable TopAppBar that supports both:
 * - A string resource [resource]
 * - A plain text [titleText]
 * If both are provided, [titleText] takes priority.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenterTopAppBar(
    resource: StringResource? = null,
    titleText: String? = null,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit = {},
    showBackIcon: Boolean = true
) {
    // A non-null titleText wins even when blank: titleText = "" with a resource set resolves to ""
    // and shows no title.
    CenterAlignedTopAppBar(
        title = {
            // Decide the correct title text to show
            val title = titleText
                ?: resource?.let { stringResource(it) }
                ?: ""
            // Only render text if it is not blank
            if (title.isNotBlank()) {
                // Kept to one line and ellipsized so a long title never grows the bar's height.
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        },
        navigationIcon = {
            if(showBackIcon)
                IconButton(onClick = onBackClick) {
                    // The default onBackClick is a no-op, so this button shows but does nothing
                    // unless a handler is passed.
                    ArrowLeftIcon()
                }
        },
        actions = actions,
        colors = colors
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun CenterTopAppBarPreview(){
    // All defaults apply: no title, a visible back icon and no actions.
    CenterTopAppBar()
}
