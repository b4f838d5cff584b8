/*
 * Runs the paged buying-jewelry list request with the given search params and maps failures by
 * exception type. HTTP status errors, I/O errors, other runtime errors and anything else each
 * become a distinct NetworkError, while cancellation is rethrown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.SeekJewelryParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 调用 [ApiService.getBuyJewelryList]，并将异常映射为 [NetworkError]。
 */
internal suspend fun getBuyingJewelryRequest(
    repository: BuyRepository,
    params: SeekJewelryParams,
): NetworkResult<ApiEnvelope<PageEnvelope<BuyingInfoVO>>> {
    return try {
        NetworkResult.Success(
            repository.service.getBuyJewelryList(params),
        )
    } catch (e: HttpException) {
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = try {
                    // If reading the error body throws, the body is recorded as null and the Http
                    // error is still returned.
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
        // This is rethrown rather than wrapped so the calling coroutine actually cancels. It sits
        // ahead of RuntimeException because it extends that class.
        throw e
    } catch (e: RuntimeException) {
        // Any remaining RuntimeException is reported as Serialization, whatever its actual source.
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
}
