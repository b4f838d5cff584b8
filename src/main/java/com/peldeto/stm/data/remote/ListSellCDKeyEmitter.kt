/*
 * Fetches the sell listings for one CD key id and emits them into a flow. The fetch runs on the
 * caller's dispatcher and returns a NetworkResult. A successful envelope is converted with
 * toResult, and a failure is forwarded unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CDKeySellItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FlowCollector<NetworkResult<List<CDKeySellItem>>>.emitListSellCDKey(
    dispatcher: CoroutineDispatcher,
    params: String,
    repository: CDKeyRepository
) {
    // Only the fetch moves onto the dispatcher. The emit calls stay outside withContext because a
    // flow must emit from the collector's own context.
    when (val r = withContext(dispatcher) { fetchListSellCDKey(params, repository) }) {
        is NetworkResult.Success -> emit(r.data.toResult())
        is NetworkResult.Failure -> emit(r)
    }
}

internal suspend fun fetchListSellCDKey(
    params: String,
    repository: CDKeyRepository
): NetworkResult<ApiEnvelope<List<CDKeySellItem>>> =
    try {
        // params goes as the only query-map entry, under the key cdkeyId.
        NetworkResult.Success(repository.service.getListSellCDKey(mapOf("cdkeyId" to params)))
    } catch (e: HttpException) {
        // HttpException is itself a RuntimeException, so this catch must stay above the
        // RuntimeException one. The error body is read inside runCatching, so a failed read gives
        // a null body and the HTTP status is kept.
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                cause = e
            )
        )
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // CancellationException is a RuntimeException, so it is rethrown here. Otherwise the later
        // catch would report cancellation as a serialization error.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
