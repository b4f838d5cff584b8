/*
 * Cancels one order through the service, keyed by orderId, and returns a cold Flow emitting one
 * NetworkResult per collection; the request runs on the given dispatcher, and exceptions other
 * than cancellation are caught and returned as failures.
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

/** 取消订单 */
fun JewelryRepository.onCancelOrder(dispatcher: CoroutineDispatcher, iD: String): Flow<NetworkResult<Any?>> =
    flow {
        val result = withContext(dispatcher) {
            try {
                NetworkResult.Success(service.onCancelOrder(mapOf("orderId" to iD)))
            } catch (e: HttpException) {
                NetworkResult.Failure(
                    NetworkError.Http(
                        e.code(),
                        e.message(),
                        try { e.response()?.errorBody()?.string() } catch (ignored: Throwable) { null },
                        e
                    )
                )
            } catch (e: IOException) {
                // Connection and I/O problems land here; IOException is a checked exception, so it
                // never reaches the RuntimeException branch.
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                // HttpException is also a RuntimeException, so it is matched first, and any other
                // unchecked error is classified as Serialization here.
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
        }
        when (result) {
            is NetworkResult.Success -> {
                val dto = result.data
                // Only successes are converted with toResult; failures are emitted as they are.
                emit(dto.toResult())
            }

            is NetworkResult.Failure -> emit(result)
        }
    }
