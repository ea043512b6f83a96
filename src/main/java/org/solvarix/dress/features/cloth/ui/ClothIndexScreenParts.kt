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
 * The icon in addFirstClothButtonContent has no content description because the text beside it
 * already labels the button, while addIcon stands alone and needs its own. White text and tint in
 * loginButtonText and addFirstClothButtonContent do not follow the theme, unlike addIcon's
 * onPrimary. defaultIndexRoute calls ClothIndexRoute with no arguments, so it depends on that
 * function's defaults.
 */
object ClothIndexScreenParts {
    // 列表项间距
    internal val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // 添加按钮图标
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "添加衣服",
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }

    // 顶栏标题
    internal val topBarTitle: @Composable () -> Unit = {
        AppText("衣橱", type = TextType.PRIMARY, size = TextSize.TITLE_LARGE, fontWeight = FontWeight.Medium)
    }

    // 登录按钮文字
    internal val loginButtonText: @Composable RowScope.() -> Unit = {
        AppText("立即登录", modifier = Modifier, size = TextSize.BODY_LARGE, fontWeight = FontWeight.Medium, color = Color.White)
    }

    // 添加第一件衣服按钮内容
    internal val addFirstClothButtonContent: @Composable RowScope.() -> Unit = {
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
    internal val defaultIndexRoute: @Composable () -> Unit = {
        ClothIndexRoute()
    }
}
