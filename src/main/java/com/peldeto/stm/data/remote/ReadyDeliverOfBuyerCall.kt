/*
 * Sends the order id to the service's readyDeliverOfBuyer endpoint and returns its envelope
 * unchanged as Success, mapping thrown errors to NetworkResult.Failure categories.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun StoreRepository.readyDeliverOfBuyerCall(orderID: String): NetworkResult<ApiEnvelope<Any>> =
	try {
		// The service receives a single-entry map keyed orderId.
		val params = mapOf("orderId" to orderID)
		val feeData = service.readyDeliverOfBuyer(params)
		NetworkResult.Success(feeData)
	} catch (e: HttpException) {
		NetworkResult.Failure(
			NetworkError.Http(
				code = e.code(),
				message = e.message(),
				body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
				cause = e,
			)
		)
	} catch (e: IOException) {
		NetworkResult.Failure(NetworkError.Network(cause = e))
	} catch (e: CancellationException) {
		// Rethrown so coroutine cancellation propagates; this catch must come before the
		// RuntimeException catch, which would otherwise absorb it.
		throw e
	} catch (e: RuntimeException) {
		NetworkResult.Failure(NetworkError.Serialization(cause = e))
	} catch (t: Throwable) {
		NetworkResult.Failure(NetworkError.Unknown(cause = t))
	}
