/*
 * Fetches the seller-side order list page as a NetworkResult, in the same way as the buyer-side
 * call: HTTP errors keep code, message and any readable error body, I/O errors become Network, and
 * other runtime errors become Serialization.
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
 * 卖家侧 CDKEY 订单列表。
 */
suspend fun CDKeyRepository.getPageSellCdkeyOrderOfSellerCall(
    params: SellCDKeyOrderParams,
): NetworkResult<ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>> {
    return try {
        NetworkResult.Success(service.getPageSellCdkeyOrderOfSeller(params))
    } catch (e: HttpException) {
        val code = e.code()
        val message = e.message()
        // The error body is optional; reading it may fail.
        val errorBody = try {
            // A null response or body yields null, as does a failed read, so the Http error is
            // still built.
            e.response()?.errorBody()?.string()
        } catch (t: Throwable) {
            null
        }
        NetworkResult.Failure(NetworkError.Http(code, message, errorBody, e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // This must come before the RuntimeException catch, since CancellationException is a
        // runtime exception and would otherwise be swallowed as a failure.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
}
