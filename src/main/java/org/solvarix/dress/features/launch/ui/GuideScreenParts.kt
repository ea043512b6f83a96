/*
 * Keeps ready-made composable lambdas in an object, so each is created once and can be passed
 * wherever a slot lambda is expected.
 */
package org.solvarix.dress.features.launch.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType

internal object GuideScreenParts {
    /**
     * This lambda has a RowScope receiver, so it only fits slots that are typed as RowScope
     * content.
     */
    internal val skipText: @Composable RowScope.() -> Unit = {
        AppText(
            text = "跳过",
            type = TextType.TERTIARY,
            size = TextSize.BODY_MEDIUM
        )
    }

    internal val defaultGuide: @Composable () -> Unit = {
        GuideScreen()
    }
}
