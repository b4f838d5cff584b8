/*
 * Places a buyer's CD-key order through the service and, when the envelope reports success, starts
 * payment with the signature in its data. Alipay's PayTask returns a result whose resultStatus
 * becomes the status, while WeChat Pay only sends a request through its SDK. A failed envelope
 * shows its error message as a toast. The result is a new envelope with the original success flag,
 * the error message and the payment status as data.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.BuyCDKeyParams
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

/**
 * @page 买家购买暗码并生成订单，返回支付结果状态
 */
internal suspend fun placeSellCdkeyOrderOfBuyerCall(
    repository: CDKeyRepository,
    params: BuyCDKeyParams,
    activity: Activity,
): NetworkResult<ApiEnvelope<String>> =
    runCatching {
        // Stays empty unless the Alipay branch sets it, so WeChat Pay, other pay methods and
        // failed orders all return "" as data.
        var status = ""
        val envelope = repository.service.placeSellCdkeyOrderOfBuyer(params)
        // isSuccess is nullable, and null counts as failure, which skips payment.
        if (envelope.isSuccess != true) {
            envelope.error?.message?.let {
                // The toast is posted to the main thread and not awaited, so this function returns
                // without waiting for it.
                GlobalScope.launch(Dispatchers.Main) {
                    activity.toastOnCenterUi(it)
                }
            }
        } else {
            //1、支付宝支付
            if (params.buyerCdkeyPayMethod == "ALIPAY") {
                val alipay = PayTask(activity)
                val result = alipay.payV2(envelope.data?.buyerItemPaySignature, true)
                // The result map is turned into JSON text so that JSONObject can read resultStatus
                // from it.
                val resultInfo: String = Gson().toJson(result)
                val jsonObject = JSONObject(resultInfo)
                // getString throws JSONException if the key is missing; that is not a
                // RuntimeException, so it maps to NetworkError.Unknown below.
                status = jsonObject.getString("resultStatus")
            }
            //2、微信支付
            else if (params.buyerCdkeyPayMethod == "WECHAT_PAY") {
                try {
                    // Gson returns null for null or empty input, so the fallback gives a
                    // WechatPayInfo with default fields.
                    val wechatPayInfo: WechatPayInfo = Gson()
                        .fromJson(envelope.data?.buyerItemPaySignature, WechatPayInfo::class.java)
                        ?: WechatPayInfo()
                    val appId = "YOUR_WECHAT_APP_ID"
                    //拉起微信支付
                    val msgApi = WXAPIFactory.createWXAPI(activity, appId)
                    val request = PayReq()
                    //后台服务返回参数
                    request.appId = "${wechatPayInfo.appId}"
                    request.partnerId = "${wechatPayInfo.partnerId}"
                    request.prepayId = "${wechatPayInfo.prepayId}"
                    request.packageValue = "${wechatPayInfo.packageValue}"
                    request.nonceStr = "${wechatPayInfo.nonceStr}"
                    request.timeStamp = "${wechatPayInfo.timeStamp}"
                    request.sign = "${wechatPayInfo.sign}"
                    // sendReq only hands the request to the WeChat app; the payment outcome is not
                    // awaited, so status stays empty.
                    msgApi.sendReq(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse and SDK errors are caught here, so this path still returns Success.
                    activity.toastOnCenterUi("微信支付失败")
                }
            }
        }
        // Built for both successful and failed envelopes, so the caller sees a server failure only
        // through isSuccess and message.
        NetworkResult.Success(
            ApiEnvelope(
                isSuccess = envelope.isSuccess,
                message = envelope.error?.message,
                data = status
            )
        )
    }.getOrElse { throwable ->
        when (throwable) {
            is HttpException -> NetworkResult.Failure(
                NetworkError.Http(
                    code = throwable.code(),
                    message = throwable.message(),
                    body = runCatching { throwable.response()?.errorBody()?.string() }.getOrNull(),
                    cause = throwable,
                ),
            )
            is IOException -> NetworkResult.Failure(NetworkError.Network(cause = throwable))
            is CancellationException -> throw throwable
            is RuntimeException -> NetworkResult.Failure(NetworkError.Serialization(cause = throwable))
            else -> NetworkResult.Failure(NetworkError.Unknown(cause = throwable))
        }
    }
