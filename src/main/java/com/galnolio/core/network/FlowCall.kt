/*
 * Wraps suspend network calls in cold flows that emit NetworkResult values, turning thrown
 * exceptions into NetworkError kinds (HTTP, IO, other runtime, anything else) and rethrowing
 * coroutine cancellation. The envelope variants first catch transport errors and then let the
 * envelope's own conversion decide success or failure. The extension operators chain these flows
 * so that failures pass through untouched while only success values reach the caller's transform.
 * Two retry helpers exist: a single token refresh on 401 or 403, and a loop with exponential
 * backoff.
 */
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
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** 401/403 时调用 refresh，成功则重拉数据并发射重试结果，否则发射原结果。 */
fun <T> authRetryCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> T,
    refresh: suspend () -> Boolean,
): Flow<NetworkResult<T>> = flow {
    // The catch order matters. Retrofit's HttpException and coroutine cancellation are both
    // RuntimeExceptions, so they must be matched before the Serialization branch.
    suspend fun safeCall(): NetworkResult<T> = try {
        NetworkResult.Success(block.invoke())
    } catch (e: HttpException) {
        // The error body is read inside runCatching, so a body that cannot be read becomes null
        // instead of replacing the HTTP error.
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), runCatching { e.response()?.errorBody()?.string() }.getOrNull(), e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
    // Only the call switches to the dispatcher. The emit stays in the collector's context, as flow
    // requires.
    val first = withContext(dispatcher) { safeCall() }
    when (first) {
        is NetworkResult.Success -> emit(first)
        is NetworkResult.Failure -> {
            val err = first.error
            if (err is NetworkError.Http && (err.code == 401 || err.code == 403)) {
                // A refresh that throws is treated like one that returns false.
                val ok = runCatching { refresh() }.getOrElse { false }
                // The call is retried at most once. The second result is emitted even if it is
                // another 401, and refresh is not called again.
                if (ok) emit(withContext(dispatcher) { safeCall() }) else emit(first)
            } else emit(first)
        }
    }
}

/**
 * Success 展开为 transform 返回的 flow，Failure 以同一错误重新包装后发射。
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<NetworkResult<T>>.flatMapConcatSuccess(
    transform: suspend (T) -> Flow<NetworkResult<R>>,
): Flow<NetworkResult<R>> = flatMapConcat { result ->
    when (result) {
        is NetworkResult.Success -> transform(result.data)
        is NetworkResult.Failure -> flow<NetworkResult<R>> {
            // The error object is reused unchanged. Only the result's type parameter changes to R.
            emit(NetworkResult.Failure(result.error))
        }
    }
}

/**
 * 统一的 Flow 网络调用包装：在指定调度器上执行并将异常映射为 NetworkError
 */
fun <T : Any> flowApiEnvelopeCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> ApiEnvelope<T>
): Flow<NetworkResult<T>> = flow {
    // Exceptions are mapped by toNetworkError with the same precedence as safeCall.
    val wrapped = withContext(dispatcher) {
        runCatching { NetworkResult.Success(block()) }
            .getOrElse { throwable ->
                if (throwable is CancellationException) throw throwable
                NetworkResult.Failure(throwable.toNetworkError())
            }
    }
    when (wrapped) {
        is NetworkResult.Success -> {
            // A call that succeeds at the transport level can still emit a Failure, depending on
            // what toResult makes of the envelope.
            emit(wrapped.data.toResult())
        }

        is NetworkResult.Failure -> emit(wrapped)
    }
}

/**
 * Same flow as flowApiEnvelopeCall, except the payload is converted with toOptionalResult, so T is
 * not required to be non-null.
 */
fun <T> flowApiEnvelopeOptionalCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> ApiEnvelope<T>
): Flow<NetworkResult<T?>> = flow {
    val wrapped = withContext(dispatcher) {
        runCatching { NetworkResult.Success(block()) }
            .getOrElse { throwable ->
                if (throwable is CancellationException) throw throwable
                NetworkResult.Failure(throwable.toNetworkError())
            }
    }
    when (wrapped) {
        is NetworkResult.Success -> {
            emit(wrapped.data.toOptionalResult())
        }

        is NetworkResult.Failure -> emit(wrapped)
    }
}

/**
 * HttpException is checked before RuntimeException because it is one. Otherwise HTTP errors would
 * be reported as Serialization.
 */
private fun Throwable.toNetworkError(): NetworkError = when (this) {
    is HttpException -> NetworkError.Http(code(), message(), runCatching { response()?.errorBody()?.string() }.getOrNull(), this)
    is IOException -> NetworkError.Network(this)
    is RuntimeException -> NetworkError.Serialization(this)
    else -> NetworkError.Unknown(this)
}

/**
 * Builds a flow that defers all work to emitEnvelopeUnitCall.
 */
fun flowApiEnvelopeUnitCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> ApiEnvelope<Unit?>
): Flow<NetworkResult<Unit>> = flow { emitEnvelopeUnitCall(dispatcher, block) }

/**
 * Builds a flow that defers all work to emitPageCall.
 */
fun <T> flowApiPageCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> ApiEnvelope<PageEnvelope<T>>
): Flow<NetworkResult<PageEnvelope<T>>> = flow { emitPageCall(dispatcher, block) }

/** Runs [block] on [dispatcher] through [safeApiCall] and maps a successful envelope with [toRecordsResult]. */
fun <T> flowApiRecordsCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> ApiEnvelope<PageEnvelope<T>>
): Flow<NetworkResult<List<T>>> = flow {
    when (val result = safeApiCall(dispatcher, block)) {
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

/**
 * Any upstream exception, whatever its type, becomes one Unknown failure and the flow then
 * completes. Exceptions thrown by downstream collectors are not caught.
 */
fun <T> Flow<NetworkResult<T>>.catchAsFailure(): Flow<NetworkResult<T>> =
    catch { emit(NetworkResult.Failure(NetworkError.Unknown(it))) }

/**
 * When a newer result arrives, the inner flow of the previous success is cancelled. A failure is
 * re-emitted as a one-element flow.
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
 * Maps one to one with a suspend transform that can itself return a failure. No inner flow is
 * collected.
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

/**
 * With the defaults, a first Network failure sets attempt to 1, waits 500 ms and sets the delay to
 * 1000. A second failure reaches attempt 2 and is emitted. With maxAttempts of 1 or less, the
 * block runs only once.
 */
fun <T> retryingApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    maxAttempts: Int = 2,
    initialDelayMillis: Long = 500,
    backoffFactor: Double = 2.0,
    retryOn: (NetworkError) -> Boolean = { it is NetworkError.Network },
    block: suspend () -> T
): Flow<NetworkResult<T>> {
    // flowOn moves the block and the delays onto the dispatcher, while emission still reaches the
    // collector in its own context.
    return flow {
        var attempt = 0
        var delayMillis = initialDelayMillis
        while (true) {
            val result = runCatching { block() }
                .fold({ NetworkResult.Success(it) }, {
                    // Cancellation escapes the loop rather than counting as a failed attempt.
                    if (it is CancellationException) throw it
                    NetworkResult.Failure(it.toNetworkError())
                })
            if (result is NetworkResult.Success) {
                emit(result)
                return@flow
            }
            val failure = (result as NetworkResult.Failure).error
            attempt++
            if (attempt >= maxAttempts || !retryOn(failure)) {
                emit(result)
                return@flow
            }
            delay(delayMillis)
            delayMillis = (delayMillis * backoffFactor).toLong()
        }
    }.flowOn(dispatcher)
}
