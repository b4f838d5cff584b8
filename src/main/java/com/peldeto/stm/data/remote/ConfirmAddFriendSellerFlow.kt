/*
 * Offers two ways to confirm adding a friend for one order: a buyer-side Flow extension built on
 * the buyer call function, and a class that posts through StoreRepository's service and emits into
 * a collector the caller supplies. Both run the request on the given dispatcher and emit one
 * NetworkResult. A success is passed through toResult, and a failure is emitted unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** 买家确认添加卖家（body `{ "orderId" }`）。 */
internal fun BuyRepository.confirmAddFriendSellerFlow(
  dispatcher: CoroutineDispatcher,
  orderId: String,
): Flow<NetworkResult<Any>> = flow {
  // Each collection makes one request, and emit runs in the collector's context outside
  // withContext.
  when (val r = withContext(dispatcher) { confirmAddFriendSellerCall(orderId) }) {
    is NetworkResult.Success -> emit(r.data.toResult())
    is NetworkResult.Failure -> emit(r)
  }
}

class ConfirmAddFriendSellerFlow(
    private val repository: StoreRepository,
    private val orderID: String,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Each call makes a new request and emits exactly once into collector, after the request
     * returns on dispatcher.
     */
    suspend fun collectInto(collector: FlowCollector<NetworkResult<*>>) {
        withContext(dispatcher) {
            confirmAddFriendSellerRequest(
                repository = repository,
                orderID = orderID,
            )
        }.let { requestResult ->
            when (requestResult) {
                is NetworkResult.Failure -> {
                    collector.emit(requestResult)
                }

                is NetworkResult.Success -> {
                    collector.emit(requestResult.data.toResult())
                }
            }
        }
    }
}

/** 卖家确认添加买家（body `{ "orderId" }`）。 */
private suspend fun confirmAddFriendSellerRequest(
  repository: StoreRepository,
  orderID: String,
): NetworkResult<ApiEnvelope<Any>> = runCatching {
  // Uses the same mapping as the buyer call. The HTTP error body is read best-effort and is null
  // if it can't be read. Cancellation is rethrown, and other runtime errors count as serialization
  // failures.
  repository.service.confirmAddFriendSeller(mapOf("orderId" to orderID))
}.fold(
  onSuccess = { NetworkResult.Success(it) },
  onFailure = { t ->
    when (t) {
      is HttpException -> NetworkResult.Failure(
        NetworkError.Http(t.code(), t.message(), runCatching { t.response()?.errorBody()?.string() }.getOrNull(), t),
      )
      is IOException -> NetworkResult.Failure(NetworkError.Network(t))
      is CancellationException -> throw t
      is RuntimeException -> NetworkResult.Failure(NetworkError.Serialization(t))
      else -> NetworkResult.Failure(NetworkError.Unknown(t))
    }
  },
)
