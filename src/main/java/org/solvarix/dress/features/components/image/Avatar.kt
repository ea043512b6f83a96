package org.solvarix.dress.features.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_my_fill

import org.jetbrains.compose.resources.painterResource
import org.solvarix.dress.features.designSystem.theme.AppTheme

/**
 * 头像组件 - 支持网络图片和默认图标
 *
 * Avatar 组件基于 NetWorkImage，专门用于显示头像。
 * 当链接为空或为空字符串时，会显示默认头像（my_fill 图标）。
 *
 * @param link 网络图片链接，为空时显示默认头像
 * @param size 头像尺寸，默认为 36dp
 * @param shape 形状，默认为圆形，可以自定义为其他形状（如圆角矩形等）
 * @param scale 内容缩放模式，默认为 Crop（裁剪填充）
 * @param onClick 点击回调
 * @param modifier 自定义修饰符
 */
@Composable
fun Avatar(
    link: String? = null,
    size: Dp = 36.dp,
    shape: Shape = CircleShape,
    scale: ContentScale = ContentScale.Crop,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Size is applied before clip so the clip and the click target both match the avatar bounds,
    // and clickable comes after clip so the ripple stays inside the shape. The same modifier goes
    // to both branches, so the placeholder and the image share size, shape and click handling.
    val finalModifier = modifier
        .size(size)
        .clip(shape)
        .let { if (onClick != null) it.clickable { onClick() } else it }

    // Null and "" both fall back to the placeholder; a blank string such as " " does not and is
    // passed on as a link.
    if (link.isNullOrEmpty()) {
        // 显示默认头像
        DefaultAvatar(
            size = size,
            modifier = finalModifier
        )
    } else {
        // 显示网络图片
        NetWorkImage(
            link = link,
            size = size,
            shape = shape,
            scale = scale,
            modifier = finalModifier,
            animateImage = true
        )
    }
}

/**
 * 默认头像占位图
 *
 * @param size 头像尺寸
 * @param modifier 自定义修饰符
 */
@Composable
private fun DefaultAvatar(
    size: Dp,
    modifier: Modifier = Modifier
) {
    // The background is drawn inside the clip from the caller's modifier, so the tinted fill takes
    // the avatar's shape.
    Box(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.08f),
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon is half the avatar size, e.g. 18dp inside a 36dp avatar, and is centred by the
        // Box.
        Icon(
            painter = painterResource(Res.drawable.ic_my_fill),
            contentDescription = "默认头像",
            modifier = Modifier.size(size * 0.5f),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
        )
    }
}

/**
 * 小尺寸头像 - 适用于列表项、聊天等场景
 *
 * @param link 网络图片链接
 * @param size 头像尺寸，默认为 36dp
 * @param onClick 点击回调
 * @param modifier 自定义修饰符
 */
@Composable
fun SmallAvatar(
    link: String? = null,
    size: Dp = 36.dp,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Shape and scale are not passed on, so this always uses a circle and Crop.
    Avatar(
        link = link,
        size = size,
        onClick = onClick,
        modifier = modifier
    )
}


/**
 * 中等尺寸头像 - 适用于用户信息显示等场景
 *
 * @param link 网络图片链接
 * @param size 头像尺寸，默认为 48dp
 * @param onClick 点击回调
 * @param modifier 自定义修饰符
 */
@Composable
fun MediumAvatar(
    link: String? = null,
    size: Dp = 48.dp,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Avatar(
        link = link,
        size = size,
        onClick = onClick,
        modifier = modifier
    )
}


@ThemePreviews
@Composable
private fun DefaultAvatarPreview() {
    AppTheme {
        // An empty link makes this preview show the placeholder.
        Avatar(
            link = "",
            size = 48.dp
        )
    }
}
