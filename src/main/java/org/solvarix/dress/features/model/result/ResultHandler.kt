package org.solvarix.dress.features.model.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * 统一处理请求结果
 */
object ResultHandler {

    /**
     * This is used when the thrown exception has no message.
     */
    private const val NETWORK_ERROR = "网络请求失败"

    /**
     * Hands the whole response to [onSuccess], whatever its code; only a failed request (the flow
     * threw) reaches [onError].
     */
    fun <T> handleResult(
        scope: CoroutineScope,
        flow: Flow<Result<NetworkResponse<T>>>,
        showLoading: Boolean = true,
        onLoading: () -> Unit = {},
        onSuccess: (NetworkResponse<T>) -> Unit,
        onError: (String, Throwable?) -> Unit = { _, _ -> },
    ): Job = flow.onEach { result ->
        when (result) {
            is Result.Loading -> if (showLoading) onLoading()
            is Result.Success -> onSuccess(result.data)
            is Result.Error -> onError(result.exception.message ?: NETWORK_ERROR, result.exception)
        }
    }.launchIn(scope)

    /**
     * Hands only the data of a response with code 200 to [onSuccess]; another code reaches
     * [onError] with the server's message, as does a failed request. [onFlowError] sees the same
     * errors as [onError].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> handleResultWithData(
        scope: CoroutineScope,
        flow: Flow<Result<NetworkResponse<T>>>,
        showLoading: Boolean = true,
        withLoadingController: Boolean = false,
        onLoadingStart: () -> Unit = {},
        onLoading: () -> Unit = {},
        onSuccess: (T) -> Unit,
        onError: (String, Throwable?) -> Unit = { _, _ -> },
        onFlowError: ((String, Throwable?) -> Unit)? = null,
    ): Job {
        // Every error reaches onError first, then onFlowError if one was given.
        val fail = { message: String, error: Throwable? ->
            onError(message, error)
            onFlowError?.invoke(message, error)
        }
        return flow.onEach { result ->
            when (result) {
                is Result.Loading -> {
                    // Both callbacks can fire for the same Loading. showLoading gates onLoading
                    // and withLoadingController gates onLoadingStart, independently of each other.
                    if (showLoading) onLoading()
                    if (withLoadingController) onLoadingStart()
                }
                is Result.Success -> {
                    val response = result.data
                    // The data is cast to T without a check. A response that is not a success
                    // falls back to a message with its code when msg is null, so code 500 gives
                    // "请求失败(500)".
                    if (response.isSucceeded()) onSuccess(response.data as T)
                    else fail(response.msg ?: "请求失败(${response.code})", null)
                }
                is Result.Error -> fail(result.exception.message ?: NETWORK_ERROR, result.exception)
            }
        }.launchIn(scope)
    }
}
