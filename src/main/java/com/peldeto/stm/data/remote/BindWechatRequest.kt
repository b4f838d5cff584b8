/*
 * Binds a WeChat code through the service and returns the envelope as the result. On a successful
 * bind it updates the global login state and user info, then fetches the wallet and stores it.
 * Thrown errors are mapped to NetworkError kinds. CancellationException is caught before
 * RuntimeException because it is a subclass of it, so cancellation is rethrown and never reported
 * as a serialization error.
 */
package com.peldeto.stm.data.remote

import com.google.gson.Gson
import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.WalletInfo
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * isSuccess is nullable, so only an explicit true updates state; any other envelope still comes
 * back as Success for the caller to check.
 */
internal suspend fun UserRepository.bindWechatRequest(code: String): NetworkResult<ApiEnvelope<UserInfo>> { return try { val map = mapOf("code" to code, "wxAppId" to "YOUR_WECHAT_APP_ID"); val env = service.bindWechat(map); if (env.isSuccess == true) { val data = env.data; if (data != null) {
                // 绑定成功后，更新登录状态和用户信息
                globalState.setLoginState(true, data.accessToken, data)
                globalState.updateUserInfo(data)

                // 额外调用余额接口并持久化（键：WALLET_INFO）
                try { val wallet = service.getUserCNYWalletOfSelf()
                // HTTP or IO errors on the wallet call are only logged and never fail the bind. If
                // Gson throws, toString() is stored instead.
                if (wallet.isSuccess == true) { val w: WalletInfo? = wallet.data; if (w != null) { val json = try { Gson().toJson(w) } catch (e: Exception) { e.printStackTrace(); w.toString() }; globalState.setConfigValue("WALLET_INFO", json) } } } catch (e: HttpException) { e.printStackTrace() } catch (e: IOException) { e.printStackTrace() }
            }; NetworkResult.Success(env) } else NetworkResult.Success(env) } catch (e: HttpException) { NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }, e)) } catch (e: IOException) { NetworkResult.Failure(NetworkError.Network(e)) } catch (e: CancellationException) { throw e } catch (e: RuntimeException) { NetworkResult.Failure(NetworkError.Serialization(e)) } catch (t: Throwable) { NetworkResult.Failure(NetworkError.Unknown(t)) } }
