/*
 * Wraps one CD-key search request in a cold flow. Each collection sends a new request on the given
 * dispatcher, turns any thrown error into a NetworkError, and emits a single NetworkResult.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CDKeyDataParams
import com.peldeto.stm.data.model.CDKeyProductItem
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun searchCDKeyFlow(
    dispatcher: CoroutineDispatcher,
    params: String,
    repository: CDKeyRepository,
) = flow {
    // Only the request runs inside withContext; emit stays outside it because a flow builder must
    // emit in the collector's context. A success envelope is converted by toResult, while a
    // failure passes through unchanged.
    when (val result = withContext(dispatcher) { searchCDKeyEnvelope(params, repository) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}

// 将请求异常映射为对应的 NetworkError
private suspend fun searchCDKeyEnvelope(
    params: String,
    repository: CDKeyRepository,
): NetworkResult<ApiEnvelope<List<CDKeyProductItem>>> = try {
    NetworkResult.Success(
        repository.service.searchCDKey(CDKeyDataParams(gameNameSearch = params)),
    )
} catch (exception: retrofit2.HttpException) {
    // Reading the error body is wrapped in runCatching, so a failure there leaves body null
    // instead of hiding the HTTP error.
    NetworkResult.Failure(
        NetworkError.Http(
            code = exception.code(),
            message = exception.message(),
            body = runCatching { exception.response()?.errorBody()?.string() }.getOrNull(),
            cause = exception,
        ),
    )
} catch (exception: java.io.IOException) {
    NetworkResult.Failure(NetworkError.Network(exception))
} catch (exception: CancellationException) {
    // HttpException and CancellationException are both RuntimeExceptions, so they must be caught
    // before the RuntimeException branch. Cancellation is rethrown so the coroutine stops instead
    // of reporting a Serialization error.
    throw exception
} catch (exception: RuntimeException) {
    NetworkResult.Failure(NetworkError.Serialization(exception))
} catch (throwable: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(throwable))
}
