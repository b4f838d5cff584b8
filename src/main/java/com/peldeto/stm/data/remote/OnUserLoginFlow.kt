/*
 * Logs a user in by phone and code and emits exactly one NetworkResult holding the user. The login
 * call and its side effects run on the given dispatcher. On a successful login with user data, it
 * stores the user, login state, token and phone, then tries to cache the wallet. Exceptions become
 * typed failures, except cancellation.
 */
package com.peldeto.stm.data.remote

import com.google.gson.Gson
import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.WalletInfo
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

fun onUserLoginFlow(
    dispatcher: CoroutineDispatcher,
    phone: String,
    code: String,
    repository: UserRepository
): Flow<NetworkResult<UserInfo>> = flow {
    // The work runs on the given dispatcher, but emit happens after withContext returns, in the
    // collector's context; emitting inside withContext would break the flow's context rule.
    val result = withContext(dispatcher) {
        try {
            // 业务登录
            val data = mapOf(
                "phone" to phone,
                "code" to code
            )
            val resp: ApiEnvelope<UserInfo> = repository.service.onUserLogin(data)

            val respData = resp.data
            // Local state changes only when the server reports success and sends a user; otherwise
            // the envelope is still wrapped as Success below.
            if (resp.isSuccess == true && respData != null) {
                repository.globalState.updateUserInfo(respData)
                repository.globalState.setLoginState(true, resp.data?.accessToken, respData)
                // 记住登录手机号，登录页回显
                repository.globalState.setConfigValue("LOGIN_ACCOUNT", phone)

                // 登录成功后，拉取并保存钱包信息
                // 保存钱包信息到本地
                try {
                    // The wallet fetch is best effort: HTTP and IO errors are only printed, so
                    // login still succeeds, but any other exception reaches the outer catches and
                    // turns the whole login into a Failure.
                    val walletResp: ApiEnvelope<WalletInfo> = repository.service.getUserCNYWalletOfSelf()
                    val walletData = walletResp.data
                    if (walletResp.isSuccess == true && walletData != null) {
                        // If Gson fails, the toString form is stored instead, so WALLET_INFO may
                        // not be JSON.
                        val json = try { Gson().toJson(walletData) } catch (e: Exception) { e.printStackTrace(); walletData.toString() }
                        repository.globalState.setConfigValue("WALLET_INFO", json)
                    }
                } catch (e: HttpException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            NetworkResult.Success(resp)
        } catch (e: HttpException) {
            // If reading the error body fails, the body is null and the HTTP error is still
            // returned.
            NetworkResult.Failure(
                NetworkError.Http(
                    code = e.code(),
                    message = e.message(),
                    body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null },
                    cause = e
                )
            )
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // CancellationException is a RuntimeException, so this catch must stay above that one,
            // or cancellation would be reported as a Serialization failure.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
    }

    // Success carries the raw envelope, which toResult turns into the emitted result; failures are
    // emitted unchanged.
    when (result) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
