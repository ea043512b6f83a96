/*
 * Draws a stateless toggle icon whose drawable, tint and accessibility label all follow the
 * checked flag, so the caller must update checked itself. Size is given in whole dp, and clip
 * comes before clickable so the touch ripple stays inside the shape. Each tap calls onClick and
 * then onCheckedChange with the negated current value; with checked = true, it reports false.
 */
package org.solvarix.dress.features.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.ic_circle
import quarito.composeapp.generated.resources.ic_success_circle
import org.jetbrains.compose.resources.DrawableResource
import org.solvarix.dress.features.designSystem.theme.CommonIcon
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.shapeCircle

/**
 * 选择按钮（根据状态显示不同图标）
 * @param checked         是否选中
 * @param onClick         点击回调
 * @param size            图标大小（dp）
 * @param shape           图标圆角形状
 * @param checkedIcon   选中状态图标资源
 * @param uncheckedIcon 未选中状态图标资源
 */
@Composable
fun CheckButton(
    checked: Boolean,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    size: Int = 24,
    shape: Shape = shapeCircle,
    checkedIcon: DrawableResource = Res.drawable.ic_success_circle,
    uncheckedIcon: DrawableResource = Res.drawable.ic_circle,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // 选择合适的图标资源
    val iconResource = if (checked) checkedIcon else uncheckedIcon
    // 无障碍标签
    val contentDescription = if (checked) "已选择" else "未选择"

    // 显示选择图标（带圆角裁剪）
    CommonIcon(
        resource = iconResource,
        contentDescription = contentDescription,
        modifier = modifier
            .size(size.dp)          // 固定尺寸
            .clip(shape)            // 应用圆角
            .clickable { onClick(); onCheckedChange(!checked) },  // 点击事件
        tint = if (checked) {
            primary  // 选中状态，使用primary色调
        } else {
            // The unchecked tint is read from the current MaterialTheme colour scheme on each
            // recomposition, keeping its hue but setting its alpha to 0.6.
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)  // 未选中状态，使用较淡的色调
        }
    )
}
