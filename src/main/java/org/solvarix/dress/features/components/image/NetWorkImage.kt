package org.solvarix.dress.features.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

@Composable
fun NetWorkImage(
    model: Any?,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    scale: ContentScale = ContentScale.Crop,
    tint: Color = Color.Unspecified,
    placeholderColor: Color = Color.Gray,
    onClick: (() -> Unit)? = null,
    showBackground: Boolean = false,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    shape: Shape? = null
) {
    // 应用尺寸
    val sizedModifier = if (size != null) modifier.size(size) else modifier

    // 应用形状
    val shapedModifier = if (shape != null) sizedModifier.clip(shape) else sizedModifier

    // 应用背景
    val finalModifier = Modifier
        .fillMaxSize()
        .let { if (showBackground) it.background(backgroundColor) else it }
        .let { if (shape != null) it.clip(shape) else it }

    // Remembered so AsyncImage keeps the same error lambda instance across recompositions.
    val onError = remember {
        { it: AsyncImagePainter.State.Error ->
            println("AsyncImage_onError=${it.result.throwable}")
        }
    }

    AsyncImage(
        model = model,
        contentDescription = null,
        onError = onError,
        contentScale = scale,
        modifier = shapedModifier
    )
}
