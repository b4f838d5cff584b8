package com.peldeto.stm.data.remote

import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.ModifyShopOnlineParams
import com.peldeto.stm.data.model.StoreInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Sends the online switch to the server and, when the reply carries data,
 * stores the store info under "STORE_INFO". Errors are returned as [NetworkError]s.
 */
internal suspend fun StoreRepository.modifyOnLineCall(onLine: Boolean): NetworkResult<ApiEnvelope<Any>> =
    try {
        val envelope = service.modifyShopOnlineOfSelf(ModifyShopOnlineParams(onLine))
        val cached: StoreInfoVO? = Gson().fromJson(globalState.getStringConfig("STORE_INFO"), StoreInfoVO::class.java)
        if (cached != null) {
            // Keep the cached info and only update its online flag
            val info = cached
            info.online = onLine
            envelope.data?.let { globalState.setConfigValue("STORE_INFO", Gson().toJson(info)) }
        } else {
            envelope.data?.let { globalState.setConfigValue("STORE_INFO", Gson().toJson(it)) }
        }
        NetworkResult.Success(envelope)
    } catch (e: HttpException) {
        // Reading the error body can fail too; then the body is null and the HTTP failure is still
        // returned.
        val errorBody = try {
            e.response()?.errorBody()?.string()
        } catch (t: Throwable) {
            null
        }
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errorBody, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        // HttpException is a RuntimeException, so it has to be caught above; other runtime errors
        // end up here.
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
