/*
 * Sends one request to unpublish a sell listing identified by a string id. The outcome comes out
 * as a cold flow that emits a single NetworkResult per collection.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun unpublishSellItemFlow(
    dispatcher: CoroutineDispatcher,
    params: String,
    repository: CDKeyRepository,
) = flow {
    // The request runs on dispatcher, and the result is emitted back in the collector's context.
    // Success is converted with toResult, and failure is emitted as built below.
    when (val result = withContext(dispatcher) { unpublishSellItemEnvelope(params, repository) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}

// 将请求异常映射为对应的 NetworkError
private suspend fun unpublishSellItemEnvelope(
    params: String,
    repository: CDKeyRepository,
): NetworkResult<ApiEnvelope<Any>> = try {
    // The id is sent as a one-entry map under the key sellCdkeyId.
    NetworkResult.Success(repository.service.unpublishSellCDKey(mapOf("sellCdkeyId" to params)))
} catch (exception: retrofit2.HttpException) {
    NetworkResult.Failure(
        NetworkError.Http(
            code = exception.code(),
            message = exception.message(),
            body = runCatching { exception.response()?.errorBody()?.string() }.getOrNull(),
            cause = exception,
        ),
    )
} catch (exception: java.io.IOException) {
    NetworkResult.Failure(NetworkError.Network(exception))
} catch (exception: CancellationException) {
    // Rethrown ahead of the RuntimeException branch, so cancelling the collector ends the flow
    // without emitting anything.
    throw exception
} catch (exception: RuntimeException) {
    NetworkResult.Failure(NetworkError.Serialization(exception))
} catch (throwable: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(throwable))
}
