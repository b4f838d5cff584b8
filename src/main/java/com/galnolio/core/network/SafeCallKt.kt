/*
 * Wraps a suspend API call so that it returns a NetworkResult rather than throwing, sorting each
 * exception type into a NetworkError variant; parseErrorBody later reads a typed error from the
 * body saved on an Http failure.
 */
@file:JvmName("SafeCallKt")

package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    crossinline block: suspend () -> T
): NetworkResult<T> = withContext(dispatcher) {
    try {
        NetworkResult.Success(block())
    } catch (error: HttpException) {
        NetworkResult.Failure(
            NetworkError.Http(
                code = error.code(),
                message = error.message(),
                body = runCatching { error.response()?.errorBody()?.string() }.getOrNull(),
                cause = error
            )
        )
    } catch (error: IOException) {
        NetworkResult.Failure(NetworkError.Network(error))
    } catch (error: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates; this catch must stay above the
        // RuntimeException one, because CancellationException is a RuntimeException subclass.
        throw error
    } catch (error: RuntimeException) {
        // Any other unchecked exception from block is reported as Serialization.
        NetworkResult.Failure(NetworkError.Serialization(error))
    } catch (error: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(error))
    }
}

inline fun <reified E> NetworkResult.Failure.parseErrorBody(parser: (String) -> E): E? {
    val http = error as? NetworkError.Http ?: return null
    val body = http.body ?: return null
    // Returns null for a non-Http error, a missing body, or a parser that throws.
    return runCatching { parser(body) }.getOrNull()
}
