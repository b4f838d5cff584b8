/*
 * Runs the readyDeliverOfBuyer call on the given dispatcher, sending the order id as the only
 * entry of a map, and turns the outcome into a NetworkResult there. It then emits exactly one
 * value on the caller's context: typed failures go out unchanged, and a successful response passes
 * through toResult first.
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

// 在 dispatcher 上请求并把异常翻译成 NetworkResult.Failure，成功时再把 envelope 解包后发出
suspend fun FlowCollector<NetworkResult<Any>>.readyDeliverOfBuyerFlow(
    dispatcher: CoroutineDispatcher,
    orderId: String,
    repository: StoreRepository,
) {
    val result =
        withContext(dispatcher) {
            try {
                NetworkResult.Success(repository.service.readyDeliverOfBuyer(mapOf("orderId" to orderId)))
            } catch (e: HttpException) {
                // Reading the error body can itself throw, so any failure there yields a null body
                // and the HTTP error is still reported.
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), body, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                // This catch must stay before the RuntimeException catch, because
                // CancellationException is an IllegalStateException and would otherwise be
                // reported as a serialization failure.
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
        }
    when (result) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
