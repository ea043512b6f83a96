/*
 * Thin Compose wrappers around the foundation Column that fix one choice each: alignment,
 * arrangement, padding or sizing. Most variants forward to AppColumn, which builds the modifier
 * chain in a fixed order (the caller's modifier, then an optional fillMaxWidth, then padding only
 * if positive) and passes it to Column with the arrangement and alignment unchanged.
 * FullScreenColumn, WrapColumn and CardContentList build their own chains instead, with the same
 * caller-first order. None of them holds state.
 */
package org.solvarix.dress.features.designSystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.spacePaddingLarge
import org.solvarix.dress.features.designSystem.theme.spacePaddingMedium
import org.solvarix.dress.features.designSystem.theme.spacePaddingSmall
import org.solvarix.dress.features.designSystem.theme.spaceVerticalMedium

/**
 * Standardized column component with common patterns and proper spacing.
 *
 * @param modifier The modifier for the column
 * @param vertical Vertical arrangement (Arrangement.spacedBy() for spacing)
 * @param horizontal Horizontal alignment
 * @param fillWidth Whether to fill max width
 * @param padding Padding to apply (default: 0dp)
 * @param content The content to display
 */
@Composable
fun AppColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first, so its entries (for example a height or a background)
    // apply outside the width and padding added below.
    var finalModifier = modifier
    // Only the width is stretched. The height still wraps the content unless the caller's modifier
    // sets one.
    if (fillWidth) {
        finalModifier = finalModifier.fillMaxWidth()
    }
    // Zero (the default) and negative values add nothing to the chain. Because padding follows
    // fillMaxWidth, the column keeps the full width and the padding insets the children: 16.dp
    // inside a 360dp wide parent leaves 328dp for them.
    if (padding > 0.dp) {
        finalModifier = finalModifier.padding(padding)
    }

    Column(
        modifier = finalModifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal,
    ) {
        // The content runs with ColumnScope as its receiver, so children can use scope modifiers
        // such as weight or align.
        content()
    }
}

/**
 * Column that fills the entire screen.
 * Useful for screen-level layouts.
 */
@Composable
fun FullScreenColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // fillMaxSize comes before padding, so the column covers the whole parent and the padding
    // shrinks only the area left for the children.
    var finalModifier = modifier.fillMaxSize()
    if (padding > 0.dp) {
        finalModifier = finalModifier.padding(padding)
    }

    Column(
        modifier = finalModifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal,
    ) {
        content()
    }
}

/**
 * Column that centers its content vertically and horizontally.
 */
@Composable
fun CenterColumn(
    modifier: Modifier = Modifier,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Vertical centering shows only when the column is taller than its content. AppColumn fills
    // only the width, so the caller's modifier must give it a height.
    AppColumn(
        modifier = modifier,
        vertical = Arrangement.Center,
        horizontal = Alignment.CenterHorizontally,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column that aligns content to the top.
 */
@Composable
fun TopColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the horizontal alignment, width filling and padding stay open to the caller.
    AppColumn(
        modifier = modifier,
        vertical = Arrangement.Top,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column that aligns content to the bottom.
 */
@Composable
fun BottomColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Pushing children to the bottom needs spare height, which must come from the caller's
    // modifier, because AppColumn sets no height.
    AppColumn(
        modifier = modifier,
        vertical = Arrangement.Bottom,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column with space distributed between items.
 */
@Composable
fun SpaceBetweenColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // SpaceBetween puts the first child at the top and the last at the bottom, and a single child
    // sits at the top. Unlike its siblings, this variant defaults to centering children
    // horizontally.
    AppColumn(
        modifier = modifier,
        vertical = Arrangement.SpaceBetween,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column with space evenly distributed between items.
 */
@Composable
fun SpaceEvenlyColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // SpaceEvenly gives equal gaps before the first child, between children and after the last.
    // With no spare height there is no visible gap.
    AppColumn(
        modifier = modifier,
        vertical = Arrangement.SpaceEvenly,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column with start-aligned horizontal alignment (duplicate of AppColumn with Start alignment)
 */
@Composable
fun StartAlignColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the horizontal alignment is fixed, so this gives the same result as AppColumn with its
    // default alignment.
    AppColumn(
        modifier = modifier,
        vertical = vertical,
        horizontal = Alignment.Start,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column with end-aligned horizontal alignment (duplicate of AppColumn with End alignment)
 */
@Composable
fun EndAlignColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    fillWidth: Boolean = true,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // End alignment places each child against the end edge, which follows the layout direction.
    AppColumn(
        modifier = modifier,
        vertical = vertical,
        horizontal = Alignment.End,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column that wraps its content (doesn't fill available space).
 */
@Composable
fun WrapColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    padding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // wrapContentWidth and wrapContentHeight let the column measure to its content even when the
    // parent imposes larger minimum sizes. In that case the content is centered inside the forced
    // area.
    var finalModifier = modifier
        .wrapContentWidth()
        .wrapContentHeight()
    // The same positive-only padding rule as AppColumn applies here, after the wrap modifiers.
    if (padding > 0.dp) {
        finalModifier = finalModifier.padding(padding)
    }

    Column(
        modifier = finalModifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal,
    ) {
        content()
    }
}

/**
 * Vertical list layout with consistent spacing and padding using spacedBy.
 * Note: VerticalList already uses spacedBy() for spacing between items.
 */
@Composable
fun VerticalList(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.spacedBy(spaceVerticalMedium),
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    padding: Dp = spacePaddingMedium,
    content: @Composable ColumnScope.() -> Unit,
) {
    // spacedBy adds a fixed gap only between neighbouring children, not before the first or after
    // the last. Passing 0.dp as padding turns the padding off through AppColumn's check.
    AppColumn(
        modifier = modifier,
        vertical = vertical,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = padding,
        content = content,
    )
}

/**
 * Column specifically for use inside Card components.
 * Uses consistent spacedBy for spacing and padding for card content.
 */
@Composable
fun CardContentList(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.spacedBy(spaceVerticalMedium),
    horizontal: Alignment.Horizontal = Alignment.Start,
    padding: Dp = spacePaddingMedium,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Unlike AppColumn, this always fills the width and always applies the padding, with no check
    // on its value and no fillWidth switch.
    val finalModifier = modifier
        .fillMaxWidth()
        .padding(padding)

    Column(
        modifier = finalModifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal,
    ) {
        content()
    }
}

/**
 * Small padding column
 */
@Composable
fun SmallPaddingColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The padding is fixed to spacePaddingSmall and callers cannot override it. AppColumn adds it
    // only if the value is above zero.
    AppColumn(
        modifier = modifier,
        vertical = vertical,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = spacePaddingSmall,
        content = content,
    )
}

/**
 * Medium padding column
 */
@Composable
fun MediumPaddingColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Same as the other padding presets, but with spacePaddingMedium.
    AppColumn(
        modifier = modifier,
        vertical = vertical,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = spacePaddingMedium,
        content = content,
    )
}

/**
 * Large padding column
 */
@Composable
fun LargePaddingColumn(
    modifier: Modifier = Modifier,
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    fillWidth: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Same as the other padding presets, but with spacePaddingLarge.
    AppColumn(
        modifier = modifier,
        vertical = vertical,
        horizontal = horizontal,
        fillWidth = fillWidth,
        padding = spacePaddingLarge,
        content = content,
    )
}
