/*
 * Wraps the Material 3 Icon and Image composables into shared icon helpers with a default 24 dp
 * size and a tint from the ambient content color. The Painter and ImageVector overloads call Icon
 * directly. The DrawableResource overload loads a painter and passes it to the Painter overload,
 * and both arrow icons go through that resource overload.
 */
package org.solvarix.dress.features.designSystem.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_arrow_left
import quarito.composeapp.generated.resources.ic_arrow_right
import quarito.composeapp.generated.resources.ic_launcher
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The size is chained after the caller's modifier, so a fixed size the caller already set takes
 * precedence over this one.
 */
@Composable
fun CommonIcon(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    size: Dp? = 24.dp,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        // A null size leaves the modifier unchanged
        modifier = if (size != null) modifier.then(Modifier.size(size)) else modifier,
        tint = tint,
    )
}

/**
 * This applies the same sizing rule as the Painter overload: a null size leaves only the caller's
 * modifier.
 */
@Composable
fun CommonIcon(
    imageVector: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    size: Dp? = 24.dp,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = if (size != null) modifier.then(Modifier.size(size)) else modifier,
        tint = tint,
    )
}

@Composable
fun CommonIcon(
    resource: DrawableResource,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    size: Dp? = 24.dp,
    tint: Color = LocalContentColor.current,
) {
    // painterResource turns the resource into a Painter during composition, and the Painter
    // overload then applies the size rule.
    CommonIcon(
        painter = painterResource(resource),
        contentDescription = contentDescription,
        modifier = modifier,
        size = size,
        tint = tint,
    )
}

@Composable
fun LogoIcon(modifier: Modifier = Modifier, size: Dp = 24.dp) {
    // Image is used instead of Icon, so the launcher drawable keeps its own colors. The size is
    // non-null and always applied.
    Image(
        painter = painterResource(Res.drawable.ic_launcher),
        contentDescription = "Logo",
        modifier = modifier.size(size)
    )
}

@Composable
fun ArrowLeftIcon(modifier: Modifier = Modifier, size: Dp? = 28.dp, tint: Color = LocalContentColor.current,) {
    CommonIcon(
        resource = Res.drawable.ic_arrow_left,
        modifier = modifier,
        size = size,
        tint = tint,
    )
}

/**
 * The tint defaults to RightArrowGray rather than the ambient content color.
 */
@Composable
fun ArrowRightIcon(
    modifier: Modifier = Modifier,
    size: Dp? = 24.dp,
    tint: Color = RightArrowGray,) {
    CommonIcon(
        resource = Res.drawable.ic_arrow_right,
        modifier = modifier,
        size = size,
        tint = tint,
    )
}
