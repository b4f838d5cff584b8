/*
 * Fetches the caller's own CNY wallet, caches it as JSON in global config on reported success with
 * data, and maps exceptions like the activation-code request.
 */
package com.peldeto.stm.data.remote

import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.WalletInfo
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun UserRepository.requestUserCnyWalletOfSelf(): NetworkResult<ApiEnvelope<WalletInfo>> {
    return try {
        val envelope = service.getUserCNYWalletOfSelf()
        // 业务成功时把钱包数据缓存到全局配置
        val data = envelope.data
        // isSuccess is compared to true, so a null flag skips caching just like false.
        if (envelope.isSuccess == true && data != null) {
            val json = try {
                Gson().toJson(data)
            } catch (e: Exception) {
                e.printStackTrace()
                data.toString()
            }
            // This write is inside the try, so a RuntimeException here is reported as a
            // Serialization failure and the fetched data is not returned.
            globalState.setConfigValue("WALLET_INFO", json)
        }
        // The envelope is rebuilt with the error reduced to its message; a null error gives null
        // there.
        NetworkResult.Success(
            ApiEnvelope(envelope.isSuccess, envelope.error?.message, data = envelope.data),
        )
    } catch (e: HttpException) {
        val body = try {
            e.response()?.errorBody()?.string()
        } catch (_: Throwable) {
            null
        }
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = body,
                cause = e,
            ),
        )
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(cause = e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(cause = e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(cause = e))
    }
}
