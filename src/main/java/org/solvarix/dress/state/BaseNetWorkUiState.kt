package org.solvarix.dress.state

/**
 * State of a page that loads one piece of data.
 */
sealed interface BaseNetWorkUiState<out T> {
    /**
     * Typed Nothing, so one object serves every T.
     */
    data object Loading : BaseNetWorkUiState<Nothing>

    data class Success<T>(val data: T) : BaseNetWorkUiState<T>

    /**
     * The message may be null: toUiState passes Throwable.message unchanged.
     */
    data class Error(val message: String? = null) : BaseNetWorkUiState<Nothing>
}

/** A repository's result as page state: its value, or its failure's message. */
fun <T> Result<T>.toUiState(): BaseNetWorkUiState<T> =
    fold(onSuccess = { BaseNetWorkUiState.Success(it) }, onFailure = { BaseNetWorkUiState.Error(it.message) })

/**
 * State of a page that loads a list; the items themselves live beside it in the view model.
 */
sealed interface BaseNetWorkListUiState {
    data object Loading : BaseNetWorkListUiState

    data object Success : BaseNetWorkListUiState

    data object Empty : BaseNetWorkListUiState

    data object Error : BaseNetWorkListUiState
}

/**
 * State of the footer that loads the next page of a list.
 */
enum class LoadMoreState {
    /**
     * PullToLoad is the idle footer state. NoMore means no further page will be requested.
     */
    PullToLoad,
    Loading,
    Success,
    Error,
    NoMore,
}
