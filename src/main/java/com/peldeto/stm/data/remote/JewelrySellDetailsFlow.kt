package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.SellItemInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the sell details for a single sell item (request body: `{ sellItemId }`).
 *
 * Built on the flow template: the call is wrapped so any failure (HTTP / network / serialization)
 * becomes a classified [NetworkError], and the [ApiEnvelope] is unwrapped into success-or-business-error.
 */
fun getJewelrySellDetails(
    repository: JewelryRepository,
    dispatcher: CoroutineDispatcher,
    iD: String,
): Flow<NetworkResult<SellItemInfoVO>> = flow {
    // The request and error mapping run on the dispatcher; the result is emitted back in the
    // collector's context, as a flow may not emit from inside withContext.
    val result: NetworkResult<ApiEnvelope<SellItemInfoVO>> = withContext(dispatcher) {
        try {
            // HttpException extends RuntimeException, so its catch comes first; otherwise HTTP
            // failures would be classified as serialization errors.
            NetworkResult.Success(repository.service.getJewelrySellDetails(mapOf("sellItemId" to iD)))
        } catch (e: HttpException) {
            // The error body is read best-effort; a failure to read it leaves it null.
            val errorBody = try {
                e.response()?.errorBody()?.string()
            } catch (t: Throwable) {
                null
            }
            NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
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
    // A single result is emitted, then the flow completes.
    when (result) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
