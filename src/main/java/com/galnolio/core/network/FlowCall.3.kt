package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Runs [block] on [dispatcher] through [safeApiCall] and maps a successful envelope with [toRecordsResult]. */
fun <T> flowApiRecordsCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> ApiEnvelope<T>
): Flow<NetworkResult<T>> = flow {
    // Only the call itself switches to the dispatcher; emitting back in the collector's context
    // keeps Flow's context rule, since emit inside withContext throws IllegalStateException. Each
    // collection re-runs block, and failures skip toRecordsResult.
    when (val result = withContext(dispatcher) { safeApiCall(block) }) {
        is NetworkResult.Success -> emit(result.data.toRecordsResult())
        is NetworkResult.Failure -> emit(result)
    }
}

/** Transforms the failure branch while preserving success values and their order. */
fun <T> Flow<NetworkResult<T>>.mapFailure(
    mapper: (NetworkError) -> NetworkError
): Flow<NetworkResult<T>> = map { result ->
    when (result) {
        is NetworkResult.Success -> result
        is NetworkResult.Failure -> NetworkResult.Failure(mapper(result.error))
    }
}

/** Transforms successful values while preserving failures and their order. */
fun <T, R> Flow<NetworkResult<T>>.mapSuccess(
    transform: (T) -> R
): Flow<NetworkResult<R>> = map { result ->
    when (result) {
        is NetworkResult.Success -> NetworkResult.Success(transform(result.data))
        is NetworkResult.Failure -> NetworkResult.Failure(result.error)
    }
}
