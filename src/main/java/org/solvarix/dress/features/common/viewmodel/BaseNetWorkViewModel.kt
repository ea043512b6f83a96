/*
 * Base for screens backed by one request. executeRequest runs the subclass's requestApiFlow and
 * maps loading, success and error into uiState. onRequestSuccess is the hook a subclass overrides
 * to handle the data before, or instead of, setSuccessState.
 */
package org.solvarix.dress.features.common.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.state.BaseNetWorkUiState

/**
 * 单个请求页面的ViewModel基类：加载中、成功、失败与重试
 */
abstract class BaseNetWorkViewModel<T>(
    navigator: AppNavigator,
    appState: AppState,
    private val savedStateHandle: SavedStateHandle? = null,
    private val idKey: String? = null,
) : BaseViewModel(navigator, appState) {

    protected val _uiState = MutableStateFlow<BaseNetWorkUiState<T>>(BaseNetWorkUiState.Loading)
    val uiState: StateFlow<BaseNetWorkUiState<T>> = _uiState.asStateFlow()

    /**
     * The id the page was opened with, read from its route argument [idKey].
     */
    protected val requiredId: Long by lazy {
        // Being lazy, a missing or non-numeric argument throws IllegalStateException on first
        // read, not when the object is built. The value goes through toString, so both "42" and 42
        // give 42.
        checkNotNull(idKey?.let { savedStateHandle?.get<Any>(it)?.toString()?.toLongOrNull() }) {
            "缺少参数 $idKey"
        }
    }

    abstract fun requestApiFlow(): Flow<NetworkResponse<T>>

    /**
     * The loading state is set through onLoading, and an error message becomes an Error state.
     */
    fun executeRequest() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = requestApiFlow().asResult(),
            onLoading = { _uiState.value = BaseNetWorkUiState.Loading },
            onSuccess = { onRequestSuccess(it) },
            onError = { message, _ -> _uiState.value = BaseNetWorkUiState.Error(message) },
        )
    }

    /**
     * An override must call setSuccessState itself for the page to show success.
     */
    open fun onRequestSuccess(data: T) {
        setSuccessState(data)
    }

    protected fun setSuccessState(data: T) {
        _uiState.value = BaseNetWorkUiState.Success(data)
    }

    fun retryRequest() {
        executeRequest()
    }
}
