package org.solvarix.dress.features.cloth.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType

/**
 * Each lambda is a shared, mutable, internal var, so reassigning one from anywhere in the module
 * changes every screen that reads it afterwards. The icon in lambda_5 has no content description
 * because the text beside it already labels the button, while lambda_2's icon stands alone and
 * needs its own. White text and tint in lambda_4 and lambda_5 do not follow the theme, unlike
 * lambda_2's onPrimary. lambda_6 calls ClothIndexRoute with no arguments, so it depends on that
 * function's defaults.
 */
object ComposableSingletonsClothIndexScreen {
    // 列表项间距
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // 添加按钮图标
    internal var lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "添加衣服",
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }

    // 顶栏标题
    internal var lambda_3: @Composable () -> Unit = {
        AppText("衣橱", type = TextType.PRIMARY, size = TextSize.TITLE_LARGE, fontWeight = FontWeight.Medium)
    }

    // 登录按钮文字
    internal var lambda_4: @Composable RowScope.() -> Unit = {
        AppText("立即登录", modifier = Modifier, size = TextSize.BODY_LARGE, fontWeight = FontWeight.Medium, color = Color.White)
    }

    // 添加第一件衣服按钮内容
    internal var lambda_5: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )

        Spacer(modifier = Modifier.width(8.dp))
        AppText("添加第一件衣服", size = TextSize.BODY_LARGE, fontWeight = FontWeight.Medium, color = Color.White)
    }

    // 以默认参数显示衣橱首页
    internal var lambda_6: @Composable () -> Unit = {
        ClothIndexRoute()
    }
}
