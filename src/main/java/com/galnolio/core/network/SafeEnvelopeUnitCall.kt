/*
 * Wraps a suspending call so that it returns a NetworkResult instead of throwing, with
 * cancellation the only exception rethrown.
 */
package com.galnolio.core.network

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

// Runs the call and maps each kind of failure to a NetworkError.
internal suspend fun <T> safeApiCall(block: suspend () -> T): NetworkResult<T> =
    try {
        NetworkResult.Success(block())
    } catch (e: HttpException) {
        // If reading the error body fails, raw becomes null, so the HTTP error is still reported.
        val raw = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), raw, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working. This catch must come before the
        // RuntimeException catch, because CancellationException is a RuntimeException subclass.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
