/*
 * Provides one shared lazy-list item content that draws only a Spacer with no size modifier.
 */
package org.solvarix.dress.features.components.refresh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object RefreshLayoutParts {
    /**
     * Callers can pass this single lambda instance wherever an item needs to render nothing.
     */
    val emptyItem: @Composable() LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier)
    }
}
