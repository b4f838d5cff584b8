package com.galnolio.core.network

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 统一的 Flow 网络调用包装：在指定调度器上执行并将异常映射为 NetworkError
 */
fun <T : Any> flowApiEnvelopeCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> ApiEnvelope<T>
): Flow<NetworkResult<T>> = flow {
    // The result is computed inside withContext but emitted only after it returns, because a flow
    // must emit in its collector's context and emitting from the dispatcher would throw.
    val wrapped = withContext(dispatcher) {
        runCatching { NetworkResult.Success(block()) }
            .getOrElse { throwable -> NetworkResult.Failure(throwable.toNetworkError()) }
    }
    when (wrapped) {
        is NetworkResult.Success -> {
            emit(wrapped.data.toResult())
        }

        is NetworkResult.Failure -> emit(wrapped)
    }
}

/**
 * T is unbounded, so the data may be null.
 */
fun <T> flowApiEnvelopeOptionalCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> ApiEnvelope<T>
): Flow<NetworkResult<T?>> = flow {
    val wrapped = withContext(dispatcher) {
        runCatching { NetworkResult.Success(block()) }
            .getOrElse { throwable -> NetworkResult.Failure(throwable.toNetworkError()) }
    }
    when (wrapped) {
        is NetworkResult.Success -> {
            emit(wrapped.data.toOptionalResult())
        }

        is NetworkResult.Failure -> emit(wrapped)
    }
}

/**
 * HttpException extends RuntimeException, so it must be matched before the RuntimeException
 * branch. Error body read failures become null.
 */
private fun Throwable.toNetworkError(): NetworkError = when (this) {
    is HttpException -> NetworkError.Http(code(), message(), runCatching { response()?.errorBody()?.string() }.getOrNull(), this)
    is IOException -> NetworkError.Network(this)
    is RuntimeException -> NetworkError.Serialization(this)
    else -> NetworkError.Unknown(this)
}
