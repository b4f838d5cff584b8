/*
 * Calls the activation-code endpoint with the phone in a one-entry map and turns each outcome into
 * a NetworkResult: the raw envelope on success, or a NetworkError chosen by exception type.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.EmailCodeResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun UserRepository.requestActivateCode(
    phone: String,
): NetworkResult<ApiEnvelope<EmailCodeResult>> {
    return try {
        NetworkResult.Success(service.getActivateCode(mapOf("phone" to phone)))
    } catch (e: HttpException) {
        // Reading the error body can itself throw; that is swallowed to null so the HTTP status is
        // still reported.
        val body = try {
            e.response()?.errorBody()?.string()
        } catch (_: Throwable) {
            null
        }
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = body,
                cause = e,
            ),
        )
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(cause = e))
    } catch (e: CancellationException) {
        // This catch must come before RuntimeException, which CancellationException extends on the
        // JVM, so cancellation propagates instead of becoming a Serialization error.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(cause = e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(cause = e))
    }
}
