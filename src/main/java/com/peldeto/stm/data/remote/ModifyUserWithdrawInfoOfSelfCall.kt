/*
 * Submits the caller's withdrawal name and account with the pay method fixed to ALIPAY. After an
 * accepted change, it refetches user info into the global state. The result or any exception,
 * mapped by type, is returned as a NetworkResult.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun UserRepository.modifyUserWithdrawInfoOfSelfCall(
  name: String,
  code: String,
): NetworkResult<ApiEnvelope<Any?>> {
  return try {
    val body = mapOf(
      "withdrawPayMethod" to "ALIPAY",
      "withdrawName" to name,
      "withdrawAccount" to code,
    )
    val response = service.modifyUserWithdrawInfoOfSelf(body)
    // isSuccess must be exactly true, so null skips the refresh. If getUserInfo throws, the
    // catches below turn the whole call into a Failure even though the change was accepted.
    if (response.isSuccess == true) {
      // Refresh the cached user info after a successful change.
      val userResp = service.getUserInfo()
      val userInfo = userResp.data
      if (userResp.isSuccess == true && userInfo != null) {
        globalState.updateUserInfo(userInfo)
      }
    }
    NetworkResult.Success(
      com.galnolio.core.network.ApiEnvelope(
        isSuccess = response.isSuccess,
        message = response.error?.message,
        data = response.data,
      ),
    )
  } catch (error: HttpException) {
    // If reading the error body fails, the body becomes null and the HTTP failure is still
    // returned.
    val errorBody = try {
      error.response()?.errorBody()?.string()
    } catch (_: Throwable) {
      null
    }
    NetworkResult.Failure(
      NetworkError.Http(
        code = error.code(),
        message = error.message(),
        body = errorBody,
        cause = error,
      ),
    )
  } catch (error: IOException) {
    NetworkResult.Failure(NetworkError.Network(error))
  } catch (error: CancellationException) {
    // This must come before the RuntimeException catch, because CancellationException is a
    // RuntimeException subclass and would otherwise be swallowed.
    throw error
  } catch (error: RuntimeException) {
    NetworkResult.Failure(NetworkError.Serialization(error))
  } catch (error: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(error))
  }
}
