/*
 * Runs block and wraps its value or thrown error in a NetworkResult, with one NetworkError case
 * per kind of exception.
 */
package com.galnolio.core.network

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

suspend fun <T> safeApiCall(block: suspend () -> T): NetworkResult<T> {
    return try {
        NetworkResult.Success(block())
    } catch (e: HttpException) {
        val code = e.code()
        val msg = e.message()
        // If reading the error body throws, the body becomes null and the Http failure is still
        // returned.
        val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
        NetworkResult.Failure(NetworkError.Http(code, msg, body, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
}
