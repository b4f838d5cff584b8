/*
 * Launches payment for a buyer's order by posting its orderId and pay method to the service, then,
 * on a successful response, hands the returned signature either to Alipay's blocking payV2 or to a
 * WeChat PayReq. The outcome becomes an ApiEnvelope whose data holds the Alipay resultStatus, and
 * thrown exceptions are mapped to NetworkError kinds. Exactly one NetworkResult is emitted to the
 * collector.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import retrofit2.HttpException

internal suspend fun FlowCollector<NetworkResult<String>>.emitBuyLaunchPayItem(
    dispatcher: CoroutineDispatcher,
    orderId: String,
    payMethod: String,
    repository: BuyRepository,
    activity: Activity
) {
    // The request and payment run on dispatcher; only the mapped result comes back to the
    // collector's context for emit.
    emit(
        withContext(dispatcher) {
            try {
                val requestMap = mapOf(
                    "orderId" to orderId,
                    "buyerItemPayMethod" to payMethod
                )
                val responseBody = repository.service.buyLaunchPayItemOfBuyer(requestMap)

                // Only the Alipay branch assigns this, so a failed response, WECHAT_PAY or any
                // other payMethod yields "".
                var resultStatus = ""
                // A null isSuccess counts as failure; the toast is launched on Main and the
                // envelope is still built below.
                if (responseBody.isSuccess != true) {
                    responseBody.error?.message?.let {
                        GlobalScope.launch(Dispatchers.Main) {
                            activity.toastOnCenterUi(it)
                        }
                    }
                } else if (payMethod == "ALIPAY") {
                    val alipay = PayTask(activity)
                    // payV2 blocks until the Alipay flow ends, so it must stay off the main
                    // thread.
                    val result = alipay.payV2(responseBody.data?.buyerItemPaySignature, true)
                    // The result is round-tripped through JSON so resultStatus can be read;
                    // getString throws when the key is absent, and that lands in the catches
                    // below.
                    val resultObjs = Gson().toJson(result)
                    val resultJson = JSONObject(resultObjs)
                    resultStatus = resultJson.getString("resultStatus")
                } else if (payMethod == "WECHAT_PAY") {
                    try {
                        // A null signature makes fromJson return null, so an empty WechatPayInfo
                        // is used.
                        val wechatPayInfo = (Gson().fromJson(
                            responseBody.data?.buyerItemPaySignature,
                            WechatPayInfo::class.java
                        ) ?: WechatPayInfo())
                        val msgApi = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID_PLACEHOLDER")
                        val request = PayReq()
                        // Templates turn a null field into the text "null", e.g. a missing appId
                        // becomes "null".
                        request.appId = "${wechatPayInfo.appId}"
                        request.partnerId = "${wechatPayInfo.partnerId}"
                        request.prepayId = "${wechatPayInfo.prepayId}"
                        request.packageValue = "${wechatPayInfo.packageValue}"
                        request.nonceStr = "${wechatPayInfo.nonceStr}"
                        request.timeStamp = "${wechatPayInfo.timeStamp}"
                        request.sign = "${wechatPayInfo.sign}"
                        // sendReq only hands the request to WeChat; no status is read back here.
                        msgApi.sendReq(request)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                        activity.toastOnCenterUi("微信支付失败")
                        // Rethrown so the outer catches turn it into a Failure.
                        throw ignored
                    }
                }
                // The envelope's data carries the Alipay result status (empty otherwise)
                val transformed = ApiEnvelope<String>(
                    isSuccess = responseBody.isSuccess,
                    message = responseBody.error?.message,
                    data = resultStatus
                )
                NetworkResult.Success(transformed)
            } catch (cause: HttpException) {
                // Reading the error body can throw itself; runCatching turns that into a null
                // body.
                val rawBody = runCatching { cause.response()?.errorBody()?.string() }.getOrNull()
                NetworkResult.Failure(
                    NetworkError.Http(
                        code = cause.code(),
                        message = cause.message(),
                        body = rawBody,
                        cause = cause
                    )
                )
            } catch (cause: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause))
            } catch (cause: CancellationException) {
                // CancellationException is a RuntimeException, so it must precede that catch and
                // be rethrown to keep cancellation working.
                throw cause
            } catch (cause: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(cause))
            } catch (cause: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(cause))
            }
        }.let { rawResult ->
            when (rawResult) {
                is NetworkResult.Success -> {
                    // Success envelopes go through toResult; Failures are emitted unchanged.
                    rawResult.data.toResult()
                }
                is NetworkResult.Failure -> {
                    rawResult
                }
            }
        }
    )
}
