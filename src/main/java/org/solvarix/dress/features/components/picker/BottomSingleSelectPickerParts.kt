/*
 * Provides a reusable LazyItemScope item that adds 16 dp of vertical space, so a lazy list can end
 * with a bottom gap.
 */
package org.solvarix.dress.features.components.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BottomSingleSelectPickerParts {
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
