/*
 * Sends the buyer's ready-to-deliver request for one order through the repository's service and
 * wraps the outcome in a NetworkResult. Callers get a Failure value, not an exception, for
 * everything except coroutine cancellation.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class ReadyDeliverOfBuyerFetch(
    private val orderId: String,
    private val repository: BuyRepository,
) {
    suspend operator fun invoke(): NetworkResult<ApiEnvelope<Any>> {
        return try {
            val params: Map<String, String> = mapOf("orderId" to orderId)
            // The order id is the only entry in the params map, and the response envelope is
            // returned unchanged inside Success.
            NetworkResult.Success(repository.service.readyBuyDeliverOfBuyer(params))
        } catch (e: HttpException) {
            // 读取错误体失败时按 null 处理
            val errorBody = try {
                e.response()?.errorBody()?.string()
            } catch (ignored: Throwable) {
                null
            }
            NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // This branch must stay above the RuntimeException branch. CancellationException is a
            // RuntimeException, so that branch would otherwise catch it and stop cancellation from
            // propagating.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
    }
}
