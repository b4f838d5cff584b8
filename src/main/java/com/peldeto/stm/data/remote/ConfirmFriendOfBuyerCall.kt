/*
 * Posts the buyer's friend confirmation for one order and wraps the result in a NetworkResult,
 * mapping each exception type to a NetworkError kind.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/** 买家确认好友（body `{ "orderId" }`）。 */
internal suspend fun BuyRepository.confirmFriendOfBuyerCall(
  orderId: String,
): NetworkResult<ApiEnvelope<Any>> = runCatching {
  // runCatching catches every Throwable, so an Error ends up as Unknown, while checked
  // IOExceptions become Network failures and HTTP status errors keep their code and body.
  service.confirmFriendOfBuyer(mapOf("orderId" to orderId))
}.fold(
  onSuccess = { NetworkResult.Success(it) },
  onFailure = { t ->
    when (t) {
      is HttpException -> NetworkResult.Failure(
        NetworkError.Http(
          code = t.code(),
          message = t.message(),
          body = runCatching { t.response()?.errorBody()?.string() }.getOrNull(),
          cause = t,
        ),
      )
      is IOException -> NetworkResult.Failure(NetworkError.Network(t))
      is CancellationException -> throw t
      is RuntimeException -> NetworkResult.Failure(NetworkError.Serialization(t))
      else -> NetworkResult.Failure(NetworkError.Unknown(t))
    }
  },
)
