/*
 * Submits a self-withdrawal from the CNY wallet by putting the four arguments into a string map
 * under server field names. The raw envelope is returned as Success, and exceptions are mapped to
 * a typed NetworkResult.Failure.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun UserRepository.launchCnyWalletWithdrawOfSelfRequest(
    tradeAmount:String,
    pay: String,
    name: String,
    code: String,
): NetworkResult<ApiEnvelope<Any>> =
    try {
        // linkedMapOf keeps the keys in insertion order, and the values pass through as given,
        // with no validation or trimming.
        val data = linkedMapOf<String, String>()
        data["tradeAmount"] = tradeAmount
        data["withdrawPayMethod"] = pay
        data["withdrawName"] = name
        data["withdrawAccount"] = code
        // If the response is not 2xx, Retrofit throws HttpException here, and the first catch
        // records its status code and error body.
        val info = service.launchCNYWalletWithdrawOfSelf(data)
        NetworkResult.Success(info)
    } catch (e: HttpException) {
        // Reading the error body is best-effort; failures leave it null.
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
        // Any other RuntimeException, such as a failure to parse the body, is classified as
        // Serialization.
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (t: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(t))
    }
