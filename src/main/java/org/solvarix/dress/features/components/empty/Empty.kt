/*
 * Full-page placeholders for empty or failed content. Empty lays out an image, a title, a subtitle
 * and an optional retry button. EmptyNetwork and EmptyData fill it with fixed resources. Only
 * EmptyNetwork can pass a retry action, so the empty-data placeholder never shows a button.
 */
package org.solvarix.dress.features.components.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.solvarix.dress.features.components.button.AppButtonFixed
import org.solvarix.dress.features.components.button.ButtonSize
import org.solvarix.dress.features.components.button.ButtonStyle
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalSmall
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.click_retry
import quarito.composeapp.generated.resources.empty_data
import quarito.composeapp.generated.resources.empty_data_subtitle
import quarito.composeapp.generated.resources.empty_network
import quarito.composeapp.generated.resources.empty_network_subtitle
import quarito.composeapp.generated.resources.ic_empty_data
import quarito.composeapp.generated.resources.ic_empty_network

/**
 * A centred picture, title and subtitle, with a retry button when [onRetry] is given.
 */
@Composable
fun Empty(
    image: DrawableResource,
    title: StringResource,
    subtitle: StringResource,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    // fillMaxSize with centred arrangement puts the block in the middle of whatever space the
    // caller gives.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 120 dp image has no content description; the title below carries the meaning.
        Image(painterResource(image), contentDescription = null, modifier = Modifier.size(120.dp))
        SpacerVerticalMedium()
        AppText(stringResource(title), size = TextSize.TITLE_MEDIUM)
        SpacerVerticalSmall()
        AppText(stringResource(subtitle), type = TextType.TERTIARY)
        // Only the null check decides whether the button appears; any lambda, even an empty one,
        // shows it.
        if (onRetry != null) {
            SpacerVerticalMedium()
            // A small outlined button, labelled with the retry string.
            AppButtonFixed(
                text = stringResource(Res.string.click_retry),
                onClick = onRetry,
                size = ButtonSize.SMALL,
                style = ButtonStyle.OUTLINED,
            )
        }
    }
}

@Composable
fun EmptyNetwork(modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    // The arguments are positional (image, title, subtitle, modifier, onRetry), so this call must
    // change if Empty's parameter order does.
    Empty(Res.drawable.ic_empty_network, Res.string.empty_network, Res.string.empty_network_subtitle, modifier, onRetry)
}

@Composable
fun EmptyData(modifier: Modifier = Modifier) {
    // No onRetry is passed, so Empty keeps its null default and shows no button.
    Empty(Res.drawable.ic_empty_data, Res.string.empty_data, Res.string.empty_data_subtitle, modifier)
}
