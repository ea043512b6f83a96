/*
 * Builds a row-scoped content lambda for AppButtonCustomSize. The lambda captures loading, text
 * and textStyle when it is built, so a new lambda must be built when any of them changes.
 */
package org.solvarix.dress.features.components.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.designSystem.theme.textWhite

/**
 * AppButtonCustomSize 的按钮内容：加载中显示进度圈，否则显示文字
 */
internal fun appButtonCustomSizeContent(
    loading: Boolean,
    text: String,
    textStyle: TextStyle
): @Composable RowScope.() -> Unit = {
    if (loading) {
        // While loading, the text is not drawn at all and a fixed 20dp white spinner takes its
        // place.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = textWhite,
            strokeWidth = 2.dp
        )
    } else {
        // The explicit textWhite colour takes precedence over any colour set in textStyle.
        Text(
            text = text,
            color = textWhite,
            style = textStyle
        )
    }
}
