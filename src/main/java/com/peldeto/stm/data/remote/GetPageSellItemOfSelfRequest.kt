/*
 * Calls the service for the caller's own sell items page and returns failures as a NetworkResult
 * instead of throwing. HTTP errors keep their status, message and error body, I/O errors become
 * Network, other runtime exceptions are treated as Serialization, and anything else becomes
 * Unknown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SellItemInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class GetPageSellItemOfSelfRequest(
    private val service: ApiService,
    private val params: ReqJewelryParams,
) {
    suspend fun execute(): NetworkResult<ApiEnvelope<PageEnvelope<SellItemInfoVO>>> {
        return try {
            NetworkResult.Success(service.getPageSellItemOfSelf(params))
        } catch (e: HttpException) {
            // The error body is read inside runCatching, so a failed read leaves body null rather
            // than replacing the HTTP error.
            NetworkResult.Failure(
                NetworkError.Http(
                    code = e.code(),
                    message = e.message(),
                    body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                    cause = e,
                ),
            )
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates. This branch
            // must precede RuntimeException, because CancellationException is a subclass of
            // IllegalStateException.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
    }
}
