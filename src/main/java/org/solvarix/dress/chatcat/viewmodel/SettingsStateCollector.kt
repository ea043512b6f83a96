/*
 * Forwards each settings state emission into the chat view model's UI state, copying only the
 * available models and the active provider's selected model.
 */
package org.solvarix.dress.chatcat.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SettingsStateCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<SettingsUiState> {
    override suspend fun emit(value: SettingsUiState) {
        viewModel._uiState.update {
            it.copy(
                availableModels = value.availableModels,
                selectedModel = value.activeProvider.selectedModel,
            )
        }
    }
}
