package org.solvarix.dress.features.designSystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Row that fills the width, arranges its content by [horizontal] and centres it vertically; the
 * rows below are this row with one arrangement each.
 */
@Composable
private fun FullWidthRow(
    modifier: Modifier,
    horizontal: Arrangement.Horizontal,
    content: @Composable RowScope.() -> Unit,
) {
    // fillMaxWidth follows the caller's modifier, so the row fills whatever width remains after
    // the caller's padding. Callers cannot make these rows narrower than that.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = horizontal,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Row that fills the width and centres its content both ways.
 */
@Composable
fun CenterRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    FullWidthRow(modifier, Arrangement.Center, content)

/**
 * Row that fills the width and starts its content at the start edge, vertically centred.
 */
@Composable
fun StartRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    FullWidthRow(modifier, Arrangement.Start, content)

/**
 * Row that fills the width and pushes its first and last items to the two edges.
 */
@Composable
fun SpaceBetweenRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    FullWidthRow(modifier, Arrangement.SpaceBetween, content)

/**
 * Row only as wide as its content, vertically centred.
 */
@Composable
fun WrapRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // wrapContentWidth lets the row measure at its content's width even when the parent sets a
    // minimum width, and centres it within that space.
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
