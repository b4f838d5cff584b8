/*
 * Calls the buyer-side order page endpoint and turns the outcome into a NetworkResult: the
 * response envelope becomes Success, and thrown exceptions map to typed NetworkError failures,
 * except cancellation, which is rethrown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.SellCDKeyOrderParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 买家侧 CDKEY 订单。
 */
suspend fun CDKeyRepository.getPageSellCdkeyOrderOfBuyerCall(
    params: SellCDKeyOrderParams,
): NetworkResult<ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>> {
    return try {
        NetworkResult.Success(service.getPageSellCdkeyOrderOfBuyer(params))
    } catch (e: HttpException) {
        // HttpException is itself a RuntimeException, so it must be caught before the
        // RuntimeException branch to keep its status code and body.
        val code = e.code()
        val message = e.message()
        // The error body is optional; reading it may fail.
        val errorBody = try {
            e.response()?.errorBody()?.string()
        } catch (t: Throwable) {
            null
        }
        NetworkResult.Failure(NetworkError.Http(code, message, errorBody, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // CancellationException extends IllegalStateException; rethrowing it here keeps coroutine
        // cancellation from being reported as a serialization failure.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
}
