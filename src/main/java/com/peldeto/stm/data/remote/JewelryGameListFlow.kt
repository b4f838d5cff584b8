/*
 * Fetches the jewelry game list with an empty query map on the given dispatcher and emits one
 * NetworkResult each time the flow is collected; unlike the category loader, it caches nothing.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.JewelryGameVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

fun jewelryGameListFlow(
    dispatcher: CoroutineDispatcher,
    repository: GlobalRepository,
): Flow<NetworkResult<List<JewelryGameVO>>> = flow {
    // Only the call switches dispatcher; emit runs in the collector's context, as flow requires.
    when (val result = withContext(dispatcher) { fetchJewelryGameList(repository) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}

private suspend fun fetchJewelryGameList(
    repository: GlobalRepository,
): NetworkResult<ApiEnvelope<List<JewelryGameVO>>> {
    return try {

        val response = repository.service.getJewelryGame(mapOf())
        NetworkResult.Success(response)
    } catch (e: HttpException) {
        // runCatching guards the error-body read, which can itself throw, so a failed or missing
        // body gives null without hiding the HTTP code.
        val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), body, e))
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
