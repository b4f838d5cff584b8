/*
 * Sends the receive request for an order through repository.service on the given dispatcher and
 * turns every exception except cancellation into a NetworkResult.Failure of kind Http, Network,
 * Serialization or Unknown. Afterwards, back in the collector's context, it emits either
 * toResult's mapping of the envelope or that failure.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

public suspend fun FlowCollector<NetworkResult<*>>.receiveOfBuyer(
    dispatcher: CoroutineDispatcher,
    orderId: String,
    repository: BuyRepository
) {
    // The try is the value of the block, so each branch yields the result that is matched below.
    val anyResult = withContext(dispatcher) {
        try {
            val params = mapOf("orderId" to orderId)
            val envelope = repository.service.buyReceiveOfBuyer(params)
            NetworkResult.Success(envelope)
        } catch (e: HttpException) {
            val code = e.code()
            val message = e.message()
            // A failure while reading the error body leaves it null
            val errorBody = try {
                e.response()?.errorBody()?.string()
            } catch (t: Throwable) { null }
            NetworkResult.Failure(NetworkError.Http(code, message, errorBody, e))
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (t: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(t))
        }
    }
    when (anyResult) {
        is NetworkResult.Success<*> -> {
            val mapped = toResult(anyResult.data as com.galnolio.core.network.ApiEnvelope<Any>)
            emit(mapped)
        }
        is NetworkResult.Failure -> emit(anyResult)
    }
}
