package com.zenletor.coolmall.core.ui.component.network

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.features.components.empty.EmptyData
import org.solvarix.dress.features.components.empty.EmptyNetwork
import org.solvarix.dress.features.components.loading.PageLoading
import org.solvarix.dress.state.BaseNetWorkListUiState

/**
 * Loading, error with retry, empty, or [content], by the list's state. The pages name the same
 * things differently: [baseListUiState]/[state], [padding]/[contentPadding] and
 * [onRetry]/[onClickRefresh]. Asking for more near the end is the list's own part (RefreshLayout).
 */
@Composable
fun BaseNetWorkListView(
    baseListUiState: BaseNetWorkListUiState = BaseNetWorkListUiState.Loading,
    padding: PaddingValues = PaddingValues(0.dp),
    onRetry: () -> Unit = {},
    state: BaseNetWorkListUiState = baseListUiState,
    contentPadding: PaddingValues = padding,
    onClickRefresh: () -> Unit = onRetry,
    emptyContent: @Composable () -> Unit = { EmptyData() },
    content: @Composable () -> Unit,
) {
    // The padding applies to every state, so the loading, error and empty views sit inside the
    // same insets as the content.
    Box(Modifier.fillMaxSize().padding(contentPadding)) {
        when (state) {
            BaseNetWorkListUiState.Loading -> PageLoading()
            // The retry button calls onClickRefresh, which is onRetry unless a page passes its
            // own.
            BaseNetWorkListUiState.Error -> EmptyNetwork(onRetry = onClickRefresh)
            // Empty shows EmptyData unless the page passes its own emptyContent.
            BaseNetWorkListUiState.Empty -> emptyContent()
            BaseNetWorkListUiState.Success -> content()
        }
    }
}
