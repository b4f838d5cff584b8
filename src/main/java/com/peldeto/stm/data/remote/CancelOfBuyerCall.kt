/*
 * Cancels a buyer's order by sending its orderId to the service, returning the envelope as Success
 * or mapping the thrown exception to a NetworkError kind.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun BuyRepository.cancelOfBuyerCall(orderId: String): NetworkResult<ApiEnvelope<Any>> = try {
    val requestMap = mapOf("orderId" to orderId)
    val responseBody = this.service.cancelOfBuyer(requestMap)
    // The envelope is not inspected, so a false isSuccess still yields Success.
    NetworkResult.Success(responseBody)
} catch (cause: HttpException) {
    val rawBody = runCatching { cause.response()?.errorBody()?.string() }.getOrNull()
    NetworkResult.Failure(
        NetworkError.Http(
            code = cause.code(),
            message = cause.message(),
            body = rawBody,
            cause = cause
        )
    )
} catch (cause: IOException) {
    NetworkResult.Failure(NetworkError.Network(cause))
} catch (cause: CancellationException) {
    // Must stay ahead of the RuntimeException catch, which would otherwise swallow cancellation as
    // a Serialization error.
    throw cause
} catch (cause: RuntimeException) {
    NetworkResult.Failure(NetworkError.Serialization(cause))
} catch (cause: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(cause))
}
