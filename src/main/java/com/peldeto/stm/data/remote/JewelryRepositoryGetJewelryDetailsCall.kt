package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.JewelryInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Every throwable except cancellation is turned into a Failure, so this throws only cancellation.
 */
suspend fun JewelryRepository.getJewelryDetailsCall(
    jewelryID: String,
): NetworkResult<ApiEnvelope<JewelryInfoVO>> =
    try {
        NetworkResult.Success(service.getJewelryDetails(mapOf("itemId" to jewelryID)))
    } catch (error: HttpException) {
        // HttpException is a RuntimeException, so this catch must stay before the RuntimeException
        // one, or HTTP errors would be reported as serialization failures.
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
