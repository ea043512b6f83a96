/*
 * Wraps Compose Column and Row in scroll containers with optional padding and sizing, so a
 * scrolling layout takes one call. VerticalScroll and HorizontalScroll build the modifier chain.
 * The padded variants only forward a theme padding constant and keep the default fling behavior.
 * Each container creates its own scroll state with rememberScrollState, so callers can neither
 * read nor drive the scroll position.
 */
package org.solvarix.dress.features.designSystem.component

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.spacePaddingLarge
import org.solvarix.dress.features.designSystem.theme.spacePaddingMedium
import org.solvarix.dress.features.designSystem.theme.spacePaddingSmall

/**
 * fillSize takes priority over fillWidth. With the defaults (fillSize false, fillWidth true), the
 * column fills the width only, and setting both to false leaves the caller's modifier unchanged.
 */
@Composable
fun VerticalScroll(
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    fillSize: Boolean = false,
    fillWidth: Boolean =true,
    behavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The size modifier goes before verticalScroll so it sizes the viewport, while padding goes
    // after it so the padding sits inside the scrolled content and moves with it. A padding of
    // zero or less adds no padding modifier at all.
    Column(
        modifier = (if (fillSize) modifier.fillMaxSize() else if(fillWidth) modifier.fillMaxWidth() else modifier)
            .verticalScroll(
                state = rememberScrollState(),
                flingBehavior = behavior
            )
            .let { if (padding > 0.dp) it.padding(padding) else it },
        verticalArrangement = vertical,
        horizontalAlignment = horizontal,
        content = content
    )
}

@Composable
fun SmallPaddingVerticalScroll(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    fillSize: Boolean = false,
    fillWidth: Boolean=true,
    content: @Composable ColumnScope.() -> Unit
) {
    // Content must be passed by name because the behavior parameter sits between fillWidth and
    // content, so a positional lambda would land in the behavior slot.
    VerticalScroll(modifier, spacePaddingSmall, horizontal, vertical, fillSize,fillWidth, content = content)
}

@Composable
fun MediumPaddingVerticalScroll(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    fillSize: Boolean = false,
    fillWidth: Boolean=true,
    content: @Composable ColumnScope.() -> Unit
) {
    // Same forwarding as the small variant, with spacePaddingMedium as the inner padding.
    VerticalScroll(modifier, spacePaddingMedium, horizontal, vertical, fillSize,fillWidth, content = content)
}

@Composable
fun LargePaddingVerticalScroll(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    fillSize: Boolean = false,
    fillWidth: Boolean=true,
    content: @Composable ColumnScope.() -> Unit
) {
    // Same forwarding as the small variant, with spacePaddingLarge as the inner padding.
    VerticalScroll(modifier, spacePaddingLarge, horizontal, vertical, fillSize,fillWidth, content = content)
}

/**
 * Unlike VerticalScroll, this has no fill options, so the row's size comes only from the caller's
 * modifier.
 */
@Composable
fun HorizontalScroll(
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    behavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    content: @Composable RowScope.() -> Unit,
) {
    // Padding is applied after horizontalScroll, so it pads the scrolled content rather than the
    // viewport, and it is skipped when it is not above zero.
    Row(
        modifier = modifier.horizontalScroll(
            state = rememberScrollState(),
            flingBehavior = behavior
        ).let { if (padding > 0.dp) it.padding(padding) else it },
        horizontalArrangement = horizontal,
        verticalAlignment = vertical,
        content = content
    )
}

@Composable
fun SmallPaddingHorizontalScroll(
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    // Passes spacePaddingSmall and the default fling behavior, with content named to skip past
    // behavior.
    HorizontalScroll(modifier, spacePaddingSmall, horizontal, vertical, content = content)
}

@Composable
fun MediumPaddingHorizontalScroll(
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    // Passes spacePaddingMedium and otherwise matches the small horizontal variant.
    HorizontalScroll(modifier, spacePaddingMedium, horizontal, vertical, content = content)
}
