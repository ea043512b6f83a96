/*
 * Keeps the assistant's current question and answer in a StateFlow. ask rejects blank input
 * locally. Otherwise it marks loading and hands the repository flow to ResultHandler, whose
 * callbacks store the answer or the error message and clear loading.
 */
package org.solvarix.dress.features.ai.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.ai.model.AiHelperRequest
import org.solvarix.dress.features.ai.model.AiHelperResponse
import org.solvarix.dress.features.ai.service.AiRepository
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.showToast

data class AiHelperUiState(
    val question: String = "",
    val isLoading: Boolean = false,
    val answer: AiHelperResponse? = null,
    val error: String? = null,
)

/**
 * AI助手：一问一答，回答附带可接着问的建议
 */
class AiHelperViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val aiRepository: AiRepository,
) : BaseViewModel(navigator, appState) {

    private val _uiState = MutableStateFlow(AiHelperUiState())
    val uiState: StateFlow<AiHelperUiState> = _uiState.asStateFlow()

    fun ask(message: String) {
        // Whitespace-only input counts as blank and never reaches the server.
        if (message.isBlank()) {
            showToast("请输入问题")
            _uiState.update { it.copy(error = "请输入问题") }
            return
        }
        // The state keeps the text as typed, while the request carries it trimmed. The previous
        // answer stays visible until a new one replaces it.
        _uiState.update { it.copy(question = message, isLoading = true, error = null) }
        // On error only error and isLoading change, so the earlier answer remains on screen beside
        // the toast.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = aiRepository.helper(AiHelperRequest(message.trim())).asResult(),
            onSuccess = { answer -> _uiState.update { it.copy(isLoading = false, answer = answer) } },
            onError = { error, _ ->
                showToast(error)
                _uiState.update { it.copy(isLoading = false, error = error) }
            },
        )
    }
}
