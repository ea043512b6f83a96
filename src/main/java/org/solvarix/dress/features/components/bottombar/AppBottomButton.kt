/*
 * Renders a full-width surface with a shadow that holds a single AppButton at the bottom of the
 * screen. Text, click, enabled and loading are passed straight through to the button.
 */
package org.solvarix.dress.features.components.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.designSystem.theme.spacePaddingMedium

/**
 * 底部固定按钮容器（自动处理导航栏安全区）
 */
@Composable
fun AppBottomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // The caller's modifier is chained after fillMaxWidth, so it can add padding or other
    // modifiers but still sits inside the full-width constraint.
    Surface(
        modifier = Modifier.fillMaxWidth().then(modifier),
        shadowElevation = 4.dp
    ) {
        // The navigation-bar inset is applied to the button, not the Surface, so the surface
        // background still reaches the bottom edge of the screen.
        AppButton(
            text = text,
            onClick = onClick,
            enabled = enabled,
            loading = loading,
            modifier = Modifier
                .navigationBarsPadding()
                .padding(spacePaddingMedium)
        )
    }
}
