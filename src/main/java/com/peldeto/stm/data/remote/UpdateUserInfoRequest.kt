/*
 * Sends a user-info update through service and, when the response has data, copies its nickname,
 * avatar and Steam fields into the cached user in globalState; every non-cancellation exception
 * becomes a NetworkResult.Failure.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.UpdateInfoParams
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 更新用户信息
 */
suspend fun UserRepository.updateUserInfoRequest(updateInfoParams: UpdateInfoParams): NetworkResult<ApiEnvelope<UserInfo>> {
    return try {
        val envelope = service.updateUserInfo(updateInfoParams)
        envelope.data?.let {
            // If no user is cached, info is null and nothing is written; the cached user's other
            // fields are kept.
            val info = globalState.userInfo.value?.copy(
                nickname = it.nickname,
                avatarUrl = it.avatarUrl,
                steamAccount = it.steamAccount,
                steamId = it.steamId,
            )
            info?.let { updated -> globalState.updateUserInfo(updated) }
            Logger.d("${info}更新后的用户信息=${globalState.userInfo.value}")
        }
        NetworkResult.Success(envelope)
    } catch (e: HttpException) {
        // 读取错误响应体失败时忽略
        val errorBody = try {
            e.response()?.errorBody()?.string()
        } catch (t: Throwable) {
            null
        }
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // Must come before the RuntimeException branch, since CancellationException is an
        // IllegalStateException and would otherwise be swallowed, breaking cancellation.
        throw e
    } catch (e: RuntimeException) {
        // Any other RuntimeException, including one from updating globalState, is labeled
        // Serialization.
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
}
