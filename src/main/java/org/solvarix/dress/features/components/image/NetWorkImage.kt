/*
 * Wraps Coil's AsyncImage so callers can pass the image source and several options under
 * alternative parameter names. It resolves the first non-null source and a clip shape, then chains
 * size, height, clip, click handling and background into one modifier. The image is drawn with a
 * solid placeholder colour, an optional tint and an optional crossfade, and load errors are
 * printed.
 */
package org.solvarix.dress.features.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

@Composable
fun NetWorkImage(
    model: Any? = null,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    scale: ContentScale = ContentScale.Crop,
    tint: Color = Color.Unspecified,
    placeholderColor: Color = Color.Gray,
    onClick: (() -> Unit)? = null,
    showBackground: Boolean = false,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    shape: Shape? = null,
    // The pages name the image and its options differently; each name below means the same.
    path: Any? = null,
    picture: Any? = null,
    imageUrl: Any? = null,
    url: Any? = null,
    link: Any? = null,
    image: Any? = null,
    imagePath: Any? = null,
    height: Dp? = null,
    contentScale: ContentScale = scale,
    cornerRadius: Shape? = null,
    isRounded: Boolean = false,
    roundedShape: Shape? = null,
    crossfade: Boolean = false,
    animateImage: Boolean = crossfade,
) {
    // The first non-null source wins in this order. With model null and both url and image set,
    // url is used. If all are null, AsyncImage receives null.
    val data = model ?: path ?: picture ?: imageUrl ?: url ?: link ?: image ?: imagePath
    // shape takes precedence over cornerRadius. roundedShape is used only when isRounded is true.
    val clip = shape ?: cornerRadius ?: roundedShape.takeIf { isRounded }
    // 应用尺寸
    val sizedModifier = (if (size != null) modifier.size(size) else modifier)
        .let { if (height != null) it.height(height) else it }

    // 应用形状
    val shapedModifier = (if (clip != null) sizedModifier.clip(clip) else sizedModifier)
        .let { if (onClick != null) it.clickable(onClick = onClick) else it }
        .let { if (showBackground) it.background(backgroundColor) else it }

    // 应用背景
    val finalModifier = Modifier
        .fillMaxSize()
        .let { if (showBackground) it.background(backgroundColor) else it }
        .let { if (shape != null) it.clip(shape) else it }

    // Remembered without keys, so AsyncImage gets the same error lambda on every recomposition.
    val onError = remember {
        { it: AsyncImagePainter.State.Error ->
            println("AsyncImage_onError=${it.result.throwable}")
        }
    }

    val context = LocalPlatformContext.current
    // With animation on, the data is wrapped in an ImageRequest with crossfade, which needs the
    // Coil platform context read above. Otherwise the raw data goes straight to Coil. The clip is
    // applied before clickable and background, so the click ripple and the background colour are
    // both confined to the clip shape.
    AsyncImage(
        model = if (animateImage) ImageRequest.Builder(context).data(data).crossfade(true).build() else data,
        contentDescription = null,
        placeholder = ColorPainter(placeholderColor),
        onError = onError,
        contentScale = contentScale,
        colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null,
        modifier = shapedModifier
    )
}
