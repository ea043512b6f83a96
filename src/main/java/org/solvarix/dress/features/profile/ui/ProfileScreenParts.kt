@file:OptIn(ExperimentalSharedTransitionApi::class)

package org.solvarix.dress.features.profile.ui

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.component.CenterBox
import org.solvarix.dress.features.designSystem.theme.spaceVerticalLarge

/* ComposableSingletons 单例对象：缓存无捕获的 lambda，避免每次重组重新分配 */
internal object ProfileScreenParts {
  /**
   * 居中显示的“退出登录”文字
   */
  internal val logoutText: @Composable BoxScope.() -> Unit = {
    AppText(text = "退出登录", type = TextType.ERROR, textAlign = TextAlign.Center)
  }

  /**
   * 退出登录卡片的内容
   */
  internal val logoutCardContent: @Composable ColumnScope.() -> Unit = {
    CenterBox(fillMaxWidth = false, padding = spaceVerticalLarge, content = logoutText)
  }

  /**
   * 默认预览的lambda
   */
  internal val defaultPreview: @Composable () -> Unit = {
    ProfileScreen()
  }
}
