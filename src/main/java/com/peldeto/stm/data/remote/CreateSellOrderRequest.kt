/*
 * Creates a sell order through the service and, when the server reports success, starts the buyer
 * deposit payment with the Alipay or WeChat SDK, chosen by buyerDepositPayMethod. The outcome
 * always comes back as Success with an envelope carrying the server flag, its error message and a
 * status string. Exceptions thrown by the service or by Alipay are sorted into NetworkError kinds
 * by the fold at the end.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.SellCreateOrderParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun StoreRepository.createSellOrderRequest(
    params: SellCreateOrderParams,
    context: Activity
): NetworkResult<ApiEnvelope<String>> =
    kotlin.runCatching {
        // This stays empty unless the Alipay branch runs, so WeChat, unknown methods and server
        // failures all return "".
        var resultStatus = ""
        val response = service.onCreateSellOrder(
            params
        )
        // Comparing with true sends a null isSuccess down the failure branch.
        if (response.isSuccess == true) {
            if (params.buyerDepositPayMethod == "ALIPAY") {
                val alipay = com.alipay.sdk.app.PayTask(context)
                // payV2 blocks until the Alipay flow finishes, which is why the Flow wrapper runs
                // this call on a dispatcher. It returns a map, which is round-tripped through Gson
                // into a JSONObject to read resultStatus.
                val result = alipay.payV2(response.data?.buyerDepositPaySignature, true)
                val resultJsonObj = JSONObject(Gson().toJson(result))
                resultStatus = resultJsonObj.getString("resultStatus")
            } else if (params.buyerDepositPayMethod == "WECHAT_PAY") {
                // Errors in the WeChat branch are caught here, so they never reach the fold and
                // the call still returns Success.
                try {
                    val wechatPayInfo = Gson().fromJson(
                        response.data?.buyerDepositPaySignature,
                        WechatPayInfo::class.java
                    ) ?:WechatPayInfo()
                    val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    val req = PayReq()
                req.appId = wechatPayInfo.appId.toString()
                req.partnerId = wechatPayInfo.partnerId.toString()
                req.prepayId = wechatPayInfo.prepayId.toString()
                req.packageValue = wechatPayInfo.packageValue.toString()
                req.nonceStr = wechatPayInfo.nonceStr.toString()
                req.timeStamp = wechatPayInfo.timeStamp.toString()
                req.sign = wechatPayInfo.sign.toString()
                    // The boolean from sendReq is ignored, so resultStatus stays empty for WeChat.
                    wxapi.sendReq(req)
                } catch (e: Exception) {
                    e.printStackTrace()
                    context.toastOnCenterUi("微信支付失败")
                }

            }
        } else {
            // The server message is toasted on Main without being awaited, and the envelope still
            // reports isSuccess as false.
            response.error?.message?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    context.toastOnCenterUi(it)
                }
            }
        }
        // The payment result status is handed back as the envelope data
        NetworkResult.Success(
            ApiEnvelope<String>(
                response.isSuccess,
                response.error?.message,
                data = resultStatus,
            )
        )
    }.fold(onSuccess = { it }, onFailure = { cause ->
        when (cause) {
            is HttpException -> {
                // Reading the error body is wrapped so that a failed read gives a null body rather
                // than replacing the HTTP error.
                val errorBody = runCatching { cause.response()?.errorBody()?.string() }.getOrNull()
                NetworkResult.Failure(NetworkError.Http(cause.code(), cause.message(), errorBody, cause))
            }

            is IOException -> NetworkResult.Failure(NetworkError.Network(cause))
            is CancellationException -> throw cause
            is RuntimeException -> NetworkResult.Failure(NetworkError.Serialization(cause))
            else -> NetworkResult.Failure(NetworkError.Unknown(cause))
        }
    })
