/*
 * Fetches one buying item's details by id, sent as the buyItemId entry of a one-entry map. Any
 * thrown exception except cancellation becomes a NetworkResult.Failure instead of propagating.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.BuyingInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 以 `buyItemId` 调用 [ApiService.getBuyingJewelryIngo]，并将异常映射为 [NetworkError]。
 */
internal suspend fun getBuyingJewelryIngoRequest(
    repository: BuyRepository,
    id: String,
): NetworkResult<ApiEnvelope<BuyingInfoVO>> {
    return try {
        NetworkResult.Success(
            repository.service.getBuyingJewelryIngo(mapOf("buyItemId" to id)),
        )
    } catch (e: HttpException) {
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = try {
                    // Reading the error body can fail too. That failure is swallowed, so the Http
                    // error is still built, with a null body.
                    e.response()?.errorBody()?.string()
                } catch (_: Throwable) {
                    null
                },
                cause = e,
            ),
        )
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // This branch must stay before the RuntimeException branch because CancellationException
        // is a RuntimeException subclass. Rethrowing it lets coroutine cancellation proceed
        // instead of turning it into a Failure.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
}
