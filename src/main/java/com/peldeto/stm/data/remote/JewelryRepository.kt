package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class JewelryRepository(private val service: ApiService) {

    fun receiveOfBuyer(iD: String, dispatcher: CoroutineDispatcher): Flow<NetworkResult<Any?>> =
        flow {
            // Exceptions from the call are mapped to typed failures
            val res: NetworkResult<ApiEnvelope<Any?>> = withContext(dispatcher) {
                try {
                    NetworkResult.Success(service.receiveOfBuyer(mapOf("orderId" to iD)))
                } catch (e: HttpException) {
                    val errBody =
                        try {
                            e.response()?.errorBody()?.string()
                        } catch (_: Throwable) {
                            null
                        }
                    NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errBody, e))
                } catch (e: IOException) {
                    NetworkResult.Failure(NetworkError.Network(e))
                } catch (e: RuntimeException) {
                    NetworkResult.Failure(NetworkError.Serialization(e))
                } catch (e: Throwable) {
                    NetworkResult.Failure(NetworkError.Unknown(e))
                }
            }
            // Each collection emits exactly one value, and only a success is unwrapped from its
            // envelope.
            when (res) {
                is NetworkResult.Success -> emit(res.data.toResult())
                is NetworkResult.Failure -> emit(res)
            }
        }
}
