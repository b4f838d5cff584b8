/*
 * Fetches the store info in a cold flow: the service call runs on the given dispatcher, non-null
 * data is cached as JSON under the STORE_INFO config, and the envelope is emitted through
 * toResult. Thrown errors become an emitted Failure with a typed NetworkError.
 */
package com.peldeto.stm.data.remote

import com.google.gson.Gson
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.StoreInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** 获取门店信息 */
fun StoreRepository.getStore(
    dispatcher: CoroutineDispatcher,
): Flow<NetworkResult<StoreInfoVO>> = flow {
    when (val result = withContext(dispatcher) {
        try {
            val envelope = service.getStoreInfo()
            // The config is updated only when the envelope carries data. An envelope with null
            // data still goes on as Success.
            envelope.data?.let { storeInfo ->
                globalState.setConfigValue("STORE_INFO", Gson().toJson(storeInfo))
            }
            NetworkResult.Success(envelope)
        } catch (e: HttpException) {
            // Reading the error body is wrapped, so a read failure leaves body null rather than
            // masking the HTTP error.
            NetworkResult.Failure(
                NetworkError.Http(
                    code = e.code(),
                    message = e.message(),
                    body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                    cause = e,
                )
            )
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // Rethrown before the RuntimeException branch, which would otherwise catch it, so
            // cancellation stops the coroutine.
            throw e
        } catch (e: RuntimeException) {
            // Other unchecked exceptions, including any from Gson, count as serialization errors.
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
    }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
