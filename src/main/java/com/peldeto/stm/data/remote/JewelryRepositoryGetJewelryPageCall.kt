package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.JewelryQueryParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Any throwable except cancellation becomes a Failure; the caller gets a result, not an exception.
 */
suspend fun JewelryRepository.getJewelryPage(
    params: JewelryQueryParams,
): NetworkResult<ApiEnvelope<PageEnvelope<JewelryInfoVO>>> = try {
    NetworkResult.Success(service.getJewelryList(params))
} catch (error: HttpException) {
    // Kept ahead of the RuntimeException catch: HttpException extends it, so moving this below
    // would turn HTTP errors into serialization failures.
    NetworkResult.Failure(
        NetworkError.Http(
            code = error.code(),
            message = error.message(),
            // A failure while reading the error body leaves it null.
            body = runCatching { error.response()?.errorBody()?.string() }.getOrNull(),
            cause = error,
        ),
    )
} catch (error: IOException) {
    NetworkResult.Failure(NetworkError.Network(error))
} catch (error: CancellationException) {
    throw error
} catch (error: RuntimeException) {
    // Other runtime errors are reported as serialization failures.
    NetworkResult.Failure(NetworkError.Serialization(error))
} catch (error: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(error))
}
