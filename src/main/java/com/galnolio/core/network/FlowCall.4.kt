package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * Runs block once, and on an unauthorized failure calls refresh and, if it succeeds, runs block
 * exactly one more time.
 */
fun <T> authRetryCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    refresh: suspend () -> Boolean,
    block: suspend () -> T
): Flow<NetworkResult<T>> {
    return flow {
        block().also { emit(NetworkResult.Success(it)) }
    }
        .catch { throwable ->
            if (throwable.isUnauthorizedCause()) {
                val refreshed = refresh()
                if (refreshed) {
                    // This second call sits inside the catch handler, so if it throws, the error
                    // reaches the collector instead of becoming a Failure.
                    emit(NetworkResult.Success(block()))
                } else {
                    // Falls back to 401 when no HTTP exception can be extracted from the
                    // throwable.
                    val code = throwable.toHttpException()?.code ?: 401
                    emit(
                        NetworkResult.Failure(
                            NetworkError.Http(
                                code = code,
                                message = throwable.toHttpException()?.message
                                    ?: throwable.message,
                                cause = throwable
                            )
                        )
                    )
                }
            } else {
                // Any failure that is not unauthorized is converted without calling refresh.
                emit(throwable.toNetworkFailure())
            }
        }
        .flowOn(dispatcher)
}

/**
 * block runs on dispatcher, while values are delivered in the collector's own context.
 */
fun <T> flowApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Response<T>
): Flow<NetworkResult<T?>> {
    return flow {
        val response = block()
        emit(response.toNetworkResult())
    }.flowOn(dispatcher)
}

fun <T> flowApiEnvelopeCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Response<NetApiResult<T>>
): Flow<NetworkResult<T>> {
    return flow {
        val response = block()
        emit(response.toEnvelopeResult { it })
    }.flowOn(dispatcher)
}

fun <T> flowApiEnvelopeOptionalCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Response<NetApiResult<T>>
): Flow<NetworkResult<T?>> {
    return flow {
        val response = block()
        emit(response.toEnvelopeResultOptional { it })
    }.flowOn(dispatcher)
}

fun flowApiEnvelopeUnitCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Response<NetApiResult<Unit?>>
): Flow<NetworkResult<Unit>> {
    return flow {
        val response = block()
        emit(response.toUnitEnvelopeResult())
    }.flowOn(dispatcher)
}

fun <T> flowApiPageCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Response<NetApiResult<PageEnvelope<T>>>
): Flow<NetworkResult<PageEnvelope<T>>> {
    return flow {
        val response = block()
        emit(response.toPageEnvelopeResult())
    }.flowOn(dispatcher)
}

fun <T> flowApiRecordsCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> Response<NetApiResult<PageEnvelope<T>>>
): Flow<NetworkResult<List<T>>> {
    return flow {
        val response = block()
        emit(response.toRecordsEnvelopeResult())
    }.flowOn(dispatcher)
}

/**
 * Only exceptions thrown upstream are caught, and every type is wrapped as Unknown.
 */
fun <T> Flow<NetworkResult<T>>.catchAsFailure(): Flow<NetworkResult<T>> =
    catch { emit(NetworkResult.Failure(NetworkError.Unknown(it))) }

// A failure is passed through unchanged as a single-element flow.
@OptIn(ExperimentalCoroutinesApi::class)
inline fun <T, R> Flow<NetworkResult<T>>.flatMapConcatSuccess(
    crossinline transform: suspend (T) -> Flow<NetworkResult<R>>
): Flow<NetworkResult<R>> =
    flatMapConcat { result ->
        when (result) {
            is NetworkResult.Success -> transform(result.data)
            is NetworkResult.Failure -> flow { emit(result) }
        }
    }

/**
 * Each new upstream result cancels the inner flow started for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<NetworkResult<T>>.flatMapLatestSuccess(
    transform: suspend (T) -> Flow<NetworkResult<R>>
): Flow<NetworkResult<R>> =
    flatMapLatest { result ->
        when (result) {
            is NetworkResult.Success -> transform(result.data)
            is NetworkResult.Failure -> flow { emit(result) }
        }
    }

/**
 * Unlike the flatMap variants, transform returns a single result, so exactly one value is emitted
 * per upstream value.
 */
fun <T, R> Flow<NetworkResult<T>>.flatMapSuccess(
    transform: suspend (T) -> NetworkResult<R>
): Flow<NetworkResult<R>> =
    map { result ->
        when (result) {
            is NetworkResult.Success -> transform(result.data)
            is NetworkResult.Failure -> result
        }
    }

fun <T> Flow<NetworkResult<T>>.mapFailure(
    mapper: (NetworkError) -> NetworkError
): Flow<NetworkResult<T>> =
    map { result ->
        when (result) {
            is NetworkResult.Success -> result
            is NetworkResult.Failure -> NetworkResult.Failure(mapper(result.error))
        }
    }

fun <T, R> Flow<NetworkResult<T>>.mapSuccess(
    transform: (T) -> R
): Flow<NetworkResult<R>> =
    map { result ->
        when (result) {
            is NetworkResult.Success -> NetworkResult.Success(transform(result.data))
            is NetworkResult.Failure -> result
        }
    }

/**
 * The action only observes the error, and the result passes through unchanged.
 */
fun <T> Flow<NetworkResult<T>>.onFailure(
    action: (NetworkError) -> Unit
): Flow<NetworkResult<T>> =
    map { result ->
        if (result is NetworkResult.Failure) action(result.error)
        result
    }

fun <T> Flow<NetworkResult<T>>.onSuccess(
    action: (T) -> Unit
): Flow<NetworkResult<T>> =
    map { result ->
        if (result is NetworkResult.Success) action(result.data)
        result
    }

/**
 * Success values are dropped, so the flow emits nothing when every call succeeds.
 */
fun <T> Flow<NetworkResult<T>>.onlyFailure(): Flow<NetworkError> =
    transform { result ->
        if (result is NetworkResult.Failure) emit(result.error)
    }

fun <T> Flow<NetworkResult<T>>.onlySuccess(): Flow<T> =
    transform { result ->
        if (result is NetworkResult.Success) emit(result.data)
    }

fun <T> Flow<NetworkResult<T>>.recover(
    transform: (NetworkError) -> NetworkResult<T>
): Flow<NetworkResult<T>> =
    map { result ->
        when (result) {
            is NetworkResult.Success -> result
            is NetworkResult.Failure -> transform(result.error)
        }
    }

/**
 * maxAttempts counts every call, the first one included. With the defaults, block runs once, waits
 * 500 ms, runs a second time, and then emits the failure.
 */
fun <T> retryingApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    maxAttempts: Int = 2,
    initialDelayMillis: Long = 500,
    backoffFactor: Double = 2.0,
    retryOn: (NetworkError) -> Boolean = { it is NetworkError.Network },
    block: suspend () -> T
): Flow<NetworkResult<T>> {
    return flow {
        var attempt = 0
        var delayMillis = initialDelayMillis
        while (true) {
            val result = runCatching { block() }
                .fold({ NetworkResult.Success(it) }, { it.toNetworkFailure() })
            if (result is NetworkResult.Success) {
                emit(result)
                return@flow
            }
            // The cast holds because the Success case has already returned.
            val failure = (result as NetworkResult.Failure).error
            // The attempt is counted before the limit check, so a maxAttempts of 1 or less never
            // retries.
            attempt++
            if (attempt >= maxAttempts || !retryOn(failure)) {
                emit(result)
                return@flow
            }
            // Waits grow geometrically: 500, 1000, 2000 ms for a factor of 2.0.
            delay(delayMillis)
            delayMillis = (delayMillis * backoffFactor).toLong()
        }
    }.flowOn(dispatcher)
}
