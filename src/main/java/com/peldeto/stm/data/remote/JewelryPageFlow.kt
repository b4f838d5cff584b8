package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.JewelryQueryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches one page of jewelry inventory for the given [JewelryQueryParams]. The call runs on the
 * dispatcher and its [ApiEnvelope] page object is unwrapped into a page or a business error.
 */
fun getJewelryPage(
    repository: JewelryRepository,
    dispatcher: CoroutineDispatcher,
    params: JewelryQueryParams,
): Flow<NetworkResult<PageEnvelope<JewelryInfoVO>>> = flow {
    // Only the call runs on the dispatcher; emit stays outside withContext, since emitting from
    // another context throws.
    val result: NetworkResult<ApiEnvelope<PageEnvelope<JewelryInfoVO>>> = withContext(dispatcher) {
        // HttpException is a RuntimeException, so its branch must precede the RuntimeException one
        // or HTTP errors would count as serialization errors.
        try {
            NetworkResult.Success(repository.service.getJewelryList(params))
        } catch (e: HttpException) {
            // The error body is read best-effort; a failure to read it leaves it null.
            val errorBody = try {
                e.response()?.errorBody()?.string()
            } catch (t: Throwable) {
                null
            }
            NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
    }
    // One value is emitted per collection; a transport Success may still unwrap to a business
    // Failure.
    when (result) {
        is NetworkResult.Success -> emit(result.data.toResult()) // unwrap the page envelope → page or business error
        is NetworkResult.Failure -> emit(result)
    }
}
