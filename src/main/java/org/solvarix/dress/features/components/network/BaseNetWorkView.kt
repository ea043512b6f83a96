package org.solvarix.dress.features.components.network

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.solvarix.dress.features.components.empty.EmptyNetwork
import org.solvarix.dress.features.components.loading.PageLoading
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * Loading, error with retry, or [content] with the loaded data, by [state]. [onRetry] and
 * [onErrorRetry] are the same handler under the two names the pages use.
 */
@Composable
fun <T> BaseNetWorkView(
    state: BaseNetWorkUiState<T>,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    onErrorRetry: () -> Unit = onRetry,
    content: @Composable (T) -> Unit,
) {
    when (state) {
        is BaseNetWorkUiState.Loading -> PageLoading(modifier)
        is BaseNetWorkUiState.Error -> EmptyNetwork(modifier, onRetry = onErrorRetry)
        is BaseNetWorkUiState.Success -> Box(modifier) { content(state.data) }
    }
}
