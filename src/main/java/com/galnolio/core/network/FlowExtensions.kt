/*
 * Extensions that consume a flow of NetworkResult values in several ways: wrapping it in a
 * handler, turning failures into NetworkException, routing each result to callbacks with a loading
 * flag around collection, or collecting only successes. collectResult is the shared callback path,
 * and handleResult forwards to it.
 */
package com.galnolio.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// 扩展Flow处理
inline fun <T> Flow<NetworkResult<T>>.handle(): NetworkResultHandler<T> {
    return NetworkResultHandler(this)
}

// 成功时发射数据，失败时抛出 NetworkException
inline fun <T> Flow<NetworkResult<T>>.unwrap(): Flow<T> = flow {
    // The first Failure ends the flow with an exception, so no later results are collected, though
    // successes emitted before it were already passed downstream.
    collect { result ->
        when (result) {
            is NetworkResult.Success -> emit(result.data)
            is NetworkResult.Failure -> throw NetworkException(result.error)
        }
    }
}

suspend inline fun <T> Flow<NetworkResult<T>>.collectResult(
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (NetworkError) -> Unit = {},
    crossinline onLoading: (Boolean) -> Unit = {},
    crossinline onComplete: () -> Unit = {}
) {
    // This is sent before collection starts, so it fires even for an empty flow and is matched by
    // onLoading(false) in onCompletion.
    onLoading(true)

    onEach { result ->
        when (result) {
            is NetworkResult.Success -> onSuccess(result.data)
            is NetworkResult.Failure -> onFailure(result.error)
        }
    }.onCompletion {
        // onComplete and onLoading(false) run once, when the flow ends: after its last element,
        // with no element, or on an exception.
        onComplete()
        onLoading(false)
    }.collect()
}

suspend inline fun <T> Flow<NetworkResult<T>>.handleResult(
    crossinline onLoading: (Boolean) -> Unit = {},
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (NetworkError) -> Unit = {}
) {
    // onComplete keeps its empty default here.
    collectResult(
        onSuccess = onSuccess,
        onFailure = onFailure,
        onLoading = onLoading
    )
}

suspend inline fun <T> Flow<NetworkResult<T>>.collectSuccess(crossinline onSuccess: (T) -> Unit) {
    onlySuccess().collect { data -> onSuccess(data) }
}

// 失败时改用默认值
suspend inline fun <T> Flow<NetworkResult<T>>.collectWithDefault(
    defaultValue: T,
    crossinline onResult: (T) -> Unit
) {
    this.recover { defaultValue }
        .onlySuccess().collect { data -> onResult(data) }
}
