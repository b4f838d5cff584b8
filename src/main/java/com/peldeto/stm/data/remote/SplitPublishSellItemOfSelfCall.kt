/*
 * Submits a self-sell publish request through the repository's service and, when the server
 * accepts it, starts the seller-deposit payment that the params name. The Alipay path runs
 * PayTask.payV2 and returns its resultStatus as the envelope data. The WeChat path parses the
 * returned signature as JSON into a PayReq, sends it, and ends with an empty-data envelope, as a
 * server-side failure does. Server-reported errors are shown as a toast but still come back as
 * Success, while thrown exceptions become NetworkError failures.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

internal suspend fun splitPublishSellItemOfSelfCall(
    repository: StoreRepository,
    params: PushJewelryParams,
    activity: Activity
): NetworkResult<ApiEnvelope<String>> {
    return try {
    val data = repository.service.splitPublishSellItemOfSelf(params)
    // A null isSuccess also counts as failure, so only an explicit true reaches the payment
    // branches.
    if (data.isSuccess != true) {
        data.error?.let { error ->
            error.message?.let { msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    activity.toastOnCenterUi(msg)
                }
            }
        }
    } else {
        // The method strings are matched exactly. Any other value, including null, skips payment
        // and falls through to the empty-data Success below.
        if (params.sellerDepositPayMethod == "ALIPAY") {
            val payTask = PayTask(activity)
            val result: Map<String, String> =
                payTask.payV2(data.data?.sellerDepositPaySignature, true)
            // The result map goes through Gson into a JSONObject. If resultStatus is missing,
            // getString throws and the outer catches turn that into a Failure.
            val json = JSONObject(Gson().toJson(result))
            val resultStatus = json.getString("resultStatus")
            // This returns early, so the envelope data holds the Alipay status code instead of an
            // empty string.
            return NetworkResult.Success(
                ApiEnvelope(
                    isSuccess = data.isSuccess,
                    message = data.error?.message,
                    data = resultStatus
                )
            )
        } else if (params.sellerDepositPayMethod == "WECHAT_PAY") {
                // Exceptions in this block are caught here, so a WeChat setup or parse error shows
                // a toast and still yields the Success below, not a Failure.
                try {
                // Gson returns null for a null signature, so an empty WechatPayInfo is used in
                // that case.
                val weChatPayResult = Gson().fromJson(
                    data.data?.sellerDepositPaySignature,
                    WechatPayInfo::class.java
                ) ?: WechatPayInfo()
                val msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        
                val pay_req = PayReq()
                pay_req.appId = "${weChatPayResult.appId}"
                pay_req.partnerId = "${weChatPayResult.partnerId}"
                pay_req.prepayId = "${weChatPayResult.prepayId}"
                pay_req.packageValue = "${weChatPayResult.packageValue}"
                pay_req.nonceStr = "${weChatPayResult.nonceStr}"
                pay_req.timeStamp = "${weChatPayResult.timeStamp}"
                pay_req.sign = "${weChatPayResult.sign}"
                // sendReq only hands the request to WeChat. The payment outcome is not reported
                // here, so the data stays empty.
                msgApi.sendReq(pay_req)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.toastOnCenterUi("微信支付失败")
            }
        }
    }
    NetworkResult.Success(
        ApiEnvelope(
            isSuccess = data.isSuccess,
            message = data.error?.message,
            data = ""
        )
    )
} catch (e: HttpException) {
    // The error body is read inside runCatching, so a failure while reading it cannot replace the
    // HTTP error.
    NetworkResult.Failure(
        NetworkError.Http(
            e.code(),
            e.message(),
            runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
            e
        )
    )
} catch (e: IOException) {
    NetworkResult.Failure(NetworkError.Network(e))
} catch (e: CancellationException) {
    // This must come before the RuntimeException catch, because CancellationException is an
    // IllegalStateException and would otherwise be reported as a Serialization failure.
    throw e
} catch (e: RuntimeException) {
    NetworkResult.Failure(NetworkError.Serialization(e))
} catch (e: Throwable) {
    NetworkResult.Failure(NetworkError.Unknown(e))
}
}
