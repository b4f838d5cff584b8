/*
 * Sends the new shop name to the service and, after a successful response, updates the store info
 * cached as JSON in global config. Thrown exceptions become NetworkError failures.
 */
package com.peldeto.stm.data.remote

import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.StoreInfoVO
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun StoreRepository.modifyShopNameRequest(shopName: String): NetworkResult<ApiEnvelope<Any>> {
    return try {
        val res = service.modifyShopNameOfSelf(mapOf("shopName" to shopName))
        // isSuccess is nullable, so null also counts as failure.
        if (!(res.isSuccess == true)) {
            showModifyShopNameError(res)
        } else {
            // Store the new name in the cached store info, or cache the returned data if none is cached yet
            val current: StoreInfoVO? = Gson().fromJson(globalState.getStringConfig("STORE_INFO"), StoreInfoVO::class.java)
            // If nothing is cached, current is null and no name is set.
            current?.shopName = shopName
            val data = res.data
            if (data != null) {
                // Writes only when the response has data, saving the updated cache if there was
                // one and the response data otherwise.
                globalState.setConfigValue("STORE_INFO", Gson().toJson(current ?: data))
            }
        }
        // Still returns Success when isSuccess is false.
        NetworkResult.Success(res)
    } catch (e: HttpException) {
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                cause = e
            )
        )
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (t: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(t))
    }
}
