/*
 * Unpublishes one of the caller's sell items and exposes the outcome as a Flow; the suspend call
 * turns each thrown exception into a NetworkError, and the Flow wrapper runs it on a supplied
 * dispatcher.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun StoreRepository.unpublishSellItemOfSelfCall(sellItemId: String): NetworkResult<ApiEnvelope<Any>> = try {
    NetworkResult.Success(service.unpublishSellItemOfSelf(mapOf("sellItemId" to sellItemId)))
} catch (e: HttpException) {
    // Reading the error body is wrapped in runCatching, so a failed read gives null instead of
    // hiding the HTTP error.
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

fun StoreRepository.unpublishSellItemOfSelfFlow(dispatcher: CoroutineDispatcher, sellItemId: String): Flow<NetworkResult<Any>> = flow {
    when (val r = withContext(dispatcher) { unpublishSellItemOfSelfCall(sellItemId) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}
