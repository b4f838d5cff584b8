/*
 * Fetches one page of the seller's CD-key orders and emits it as a single NetworkResult into the
 * calling flow. The service call runs on the given dispatcher inside runCatching, which turns
 * thrown errors into typed failures: HTTP status errors, IO errors, other runtime errors as
 * serialization and anything else as unknown. Cancellation is rethrown so the coroutine still
 * stops.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.SellCDKeyOrderParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * @page 暗码订单分页列表
 */
internal suspend fun FlowCollector<NetworkResult<PageEnvelope<CdKeyOrderInfoVO>>>.emitPageSellCdkeyOrderOfSeller(
    dispatcher: CoroutineDispatcher,
    repository: CDKeyRepository,
    params: SellCDKeyOrderParams,
) {
    // Only the request and the error mapping run on the dispatcher; emit stays outside withContext
    // because a flow must emit in its collector's context.
    val call = withContext(dispatcher) {
        // Wraps the service call and maps thrown errors to NetworkResult.Failure
        runCatching<NetworkResult<ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>>> {
            // Any returned envelope counts as transport success here, even one whose server flags
            // report a failure.
            NetworkResult.Success(repository.service.getPageSellCdkeyOrderOfSeller(params))
        }.getOrElse { throwable ->
            when (throwable) {
                is HttpException -> NetworkResult.Failure(
                    NetworkError.Http(
                        code = throwable.code(),
                        message = throwable.message(),
                        body = runCatching { throwable.response()?.errorBody()?.string() }.getOrNull(),
                        cause = throwable,
                    ),
                )
                is IOException -> NetworkResult.Failure(NetworkError.Network(cause = throwable))
                is CancellationException -> throw throwable
                is RuntimeException -> NetworkResult.Failure(NetworkError.Serialization(cause = throwable))
                else -> NetworkResult.Failure(NetworkError.Unknown(cause = throwable))
            }
        }
    }
    // Exactly one value is emitted per call: success is unwrapped with toResult, and failure
    // passes through unchanged.
    when (val result = call) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
