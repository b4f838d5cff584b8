/*
 * Sends a seller delivery-audit request for one order and wraps the service's envelope in Success
 * without checking its success flag. Exceptions are mapped this way: HTTP errors keep their code,
 * message and error body, I/O errors become Network, cancellation is rethrown, other runtime
 * errors become Serialization, and anything else becomes Unknown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.SellDeliverAuditParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun submitDeliverAuditOfSellerCall(
    orderID: String,
    filePath: String,
    repository: StoreRepository
): NetworkResult<ApiEnvelope<Any>> = try {
    // The single file path is wrapped in a one-element list and passed through unchecked, so an
    // empty path is sent as is.
    val params = SellDeliverAuditParams(orderID, listOf(filePath))
    NetworkResult.Success(repository.service.submitDeliverAuditOfSeller(params))
} catch (e: HttpException) {
    NetworkResult.Failure(
        NetworkError.Http(
            e.code(),
            e.message(),
            runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
            e
        )
    )
} catch (e: IOException) {
    NetworkResult.Failure(NetworkError.Network(e))
} catch (e: CancellationException) {
    throw e
} catch (e: RuntimeException) {
    NetworkResult.Failure(NetworkError.Serialization(e))
} catch (e: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(e))
}
