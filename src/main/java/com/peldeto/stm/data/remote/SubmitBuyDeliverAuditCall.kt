/*
 * Submits a delivery-audit request for one order with a single file path through
 * repository.service and returns the response envelope as Success, or a NetworkResult.Failure of
 * kind Http, Network, Serialization or Unknown. The constructor holds the request data, and each
 * invoke makes one call with it.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.SellDeliverAuditParams
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

public class SubmitBuyDeliverAuditCall (
    private val orderID: String,
    private val filePath: String,
    private val repository: BuyRepository
) {
    /**
     * Every Throwable except cancellation becomes a Failure instead of escaping. HttpException must be caught before
     * RuntimeException, which it extends.
     */
    suspend operator fun invoke(): NetworkResult<ApiEnvelope<Any>> {
        try {
            // The file path goes into the params as a one-element list.
            val params = SellDeliverAuditParams(
                orderID,
                listOf(filePath)
            )
            // No dispatcher switch happens here, unlike receiveOfBuyer, so this call runs in
            // whatever context the caller invokes it from.
            val apiEnvelope = repository.service.submitBuyDeliverAuditOfSeller(params)
            return NetworkResult.Success(apiEnvelope)
        } catch (e: HttpException) {
            val code = e.code()
            // message() is the HTTP status message, kept next to the numeric code.
            val message = e.message()
            // A failure while reading the error body leaves it null
            val errorBody = try {
                // string() reads the body's stream to the end, so the text captured here is the
                // only copy available afterwards.
                e.response()?.errorBody()?.string()
            } catch (t: Throwable) { null }
            return NetworkResult.Failure(NetworkError.Http(code, message, errorBody, e))
        } catch (e: IOException) {
            return NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            return NetworkResult.Failure(
                NetworkError.Serialization(e)
            )
        } catch (t: Throwable) {
            // Only throwables that are neither IOException nor RuntimeException reach this point,
            // such as Errors or other checked exceptions.
            return NetworkResult.Failure(NetworkError.Unknown(t))
        }
    }
}
