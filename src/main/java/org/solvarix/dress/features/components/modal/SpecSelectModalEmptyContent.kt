/*
 * Shows the network-error empty state at a fixed 460dp height, so the modal keeps its size, and
 * forwards the retry tap to onRetry unchanged.
 */
package org.solvarix.dress.features.components.modal

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.empty.EmptyNetwork

class SpecSelectModalEmptyContent(private val onRetry: () -> Unit) {
    @Composable
    operator fun invoke() {
        EmptyNetwork(
            modifier = Modifier.height(460.dp),
            onRetry = onRetry
        )
    }
}
