package org.solvarix.dress.features.model.result

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * 请求结果：加载中、成功、失败
 */
sealed interface Result<out T> {
    /**
     * Loading carries no data, so it fits a Result of any type.
     */
    data object Loading : Result<Nothing>
    data class Success<T>(val data: T) : Result<T>
    /**
     * This holds the exception the flow threw. asResult never wraps a CancellationException; it
     * rethrows it so that cancelling the collector still stops the flow.
     */
    data class Error(val exception: Throwable) : Result<Nothing>
}

/**
 * Wraps each value of a request flow: Loading first, then Success, or Error when the flow throws
 * (no connection, a body that doesn't decode); a cancelled request is no error.
 */
fun <T> Flow<T>.asResult(): Flow<Result<T>> =
    map<T, Result<T>> { Result.Success(it) }
        .onStart { emit(Result.Loading) }
        .catch { if (it is CancellationException) throw it else emit(Result.Error(it)) }
