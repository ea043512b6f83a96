/*
 * Draws a top app bar whose title shrinks from 30sp to 16sp as the given scroll behavior collapses
 * it, built on Material 3's medium bar with the theme background as the container color. The title
 * is taken from titleText first, then from the string resource, and is left out when blank. A back
 * button shows unless showBackIcon is false, and caller actions are passed through unchanged.
 */
package org.solvarix.dress.features.components.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * A top app bar that shows a title, an optional back icon and actions.
 * Title font size shrinks as the bar collapses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LargeTopAppBar(
    title: StringResource? = null,
    titleText: String? = null,
    actions: @Composable (RowScope.() -> Unit) = {},
    onBackClick: () -> Unit = {},
    showBackIcon: Boolean = true,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Without a scroll behavior the fraction stays 0, so the title keeps its full expanded size.
    val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
    // Linear interpolation, for example a fraction of 0.5 gives 30 + (16 - 30) * 0.5 = 23sp.
    val titleFontSize = lerp(start = 30.sp, stop = 16.sp, fraction = collapsedFraction)

    val appBackground: Color = MaterialTheme.colorScheme.background
    // Defaults come from the large bar's colors but are passed to the medium bar, with only the
    // container color overridden.
    val customTopAppBarColors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = appBackground
    )

    MediumTopAppBar(
        title = {
            (titleText ?: if (title != null) {
                // Reached only when titleText is null; a blank titleText still wins, and the
                // resource is never read.
                stringResource(resource = title)
            } else "").let {
                // Blank text renders no Text at all, leaving the title slot empty.
                if (it.isNotBlank())
                    // One line with ellipsis keeps the title from wrapping while its font size
                    // changes.
                    Text(
                        text = it,
                        fontSize = titleFontSize,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
            }
        },
        navigationIcon = {
            if (showBackIcon)
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back Arrow"
                    )
                }
        },
        actions = actions,
        colors = customTopAppBarColors,
        scrollBehavior = scrollBehavior
    )
}
