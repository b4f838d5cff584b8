/*
 * Fetches the user's info and then the banner list, stores successful info in shared global state,
 * and wraps both in one envelope. Every exception except cancellation becomes a typed
 * NetworkResult.Failure instead of propagating.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.PersonData
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun UserRepository.getUserInfoRequest(): NetworkResult<ApiEnvelope<PersonData?>> =
    try {
        val info = service.getUserInfo()
        // Banners are fetched even when the info call reports failure, and their data is then
        // dropped.
        val bannerList = service.getBannerList(mapOf("bannerLocation" to "MY"))
        val result = if (info.isSuccess == true) {
            info.data?.let { globalState.updateUserInfo(it) }
            PersonData(info.data, bannerList.data)
        } else {
            null
        }
        // When isSuccess is false or null, data is null, but the flag and the error message still
        // pass through.
        NetworkResult.Success(
            ApiEnvelope(isSuccess = info.isSuccess, message = info.error?.message, data = result)
        )
    } catch (e: HttpException) {
        // Reading the error body is best-effort; failures leave it null.
        val errorBody = try {
            e.response()?.errorBody()?.string()
        } catch (t: Throwable) {
            null
        }
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not reported as a failure result. This
        // catch must come before the RuntimeException catch, because CancellationException is a
        // RuntimeException.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (t: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(t))
    }
