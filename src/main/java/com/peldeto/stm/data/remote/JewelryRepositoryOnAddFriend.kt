/*
 * Confirms a buyer friend addition for one order and returns a cold Flow that, on each collection,
 * calls the service on the given dispatcher and emits one NetworkResult, mapping thrown errors to
 * typed failures.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** 确认添加买家好友 */
fun JewelryRepository.onAddFriend(dispatcher: CoroutineDispatcher, iD: String): Flow<NetworkResult<Any?>> =
    flow {
        // Only the request switches to dispatcher; emit runs afterwards in the collector's
        // context, as flow requires.
        val result = withContext(dispatcher) {
            try {
                NetworkResult.Success(service.confirmAddFriendBuyer(mapOf("orderId" to iD)))
            } catch (e: HttpException) {
                // Reading the error body is guarded so that a failure there yields null rather
                // than replacing the HTTP error.
                NetworkResult.Failure(
                    NetworkError.Http(
                        e.code(),
                        e.message(),
                        try { e.response()?.errorBody()?.string() } catch (ignored: Throwable) { null },
                        e
                    )
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                // Rethrown so that cancellation propagates; this branch must come before
                // RuntimeException, which CancellationException extends.
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
        }
        when (result) {
            is NetworkResult.Success -> {
                val dto = result.data
                emit(dto.toResult())
            }

            is NetworkResult.Failure -> emit(result)
        }
    }
