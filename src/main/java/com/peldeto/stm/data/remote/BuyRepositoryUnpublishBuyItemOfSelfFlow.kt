/*
 * Asks the service to unpublish the caller's buy item, turning each thrown error into a typed
 * NetworkResult.Failure, then emits the converted payload or that failure to the collector.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

public suspend fun BuyRepository.unpublishBuyItemOfSelfFlow(
  collector: FlowCollector<Any?>,
  dispatcher: CoroutineDispatcher,
  id: String,
) {
  val result = withContext(dispatcher) {
    // Map each kind of failure to its matching NetworkError.
    try {
      NetworkResult.Success(service.unpublishBuyItemOfSelf(mapOf("buyItemId" to id)))
    } catch (e: HttpException) {
      NetworkResult.Failure(
        NetworkError.Http(
          e.code(),
          e.message(),
          runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
          e,
        ),
      )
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
  when (result) {
    is NetworkResult.Success -> collector.emit(result.data.toResult())
    is NetworkResult.Failure -> collector.emit(result)
  }
}
