/*
 * Sends the buy request on the dispatcher and, only when the server reports success, starts a
 * payment with the signature from the response. The Alipay SDK call blocks and returns a status,
 * while the WeChat request is only sent and yields no status. A server-side failure still produces
 * a Success that wraps an envelope carrying isSuccess and the error message. One value is emitted
 * per call, after the work on the dispatcher finishes.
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
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 提交购买请求，成功后按 [BuyJewelryParams.buyerDepositPayMethod] 拉起支付宝或微信支付。
 *
 * 支付宝分支把返回的 resultStatus 作为 envelope 的 data 发出；其余情况 data 为空字符串。
 * 服务端失败时在主线程提示错误信息；请求异常翻译成对应的 [NetworkError]。
 */
suspend fun FlowCollector<NetworkResult<String>>.splitPublishBuyItemOfSelfFlow(
    dispatcher: CoroutineDispatcher,
    repository: StoreRepository,
    params: BuyJewelryParams,
    activity: Activity,
) {
    val result: NetworkResult<ApiEnvelope<String>> =
        withContext(dispatcher) {
            try {
                var payStatus = ""
                val resp = repository.service.splitPublishBuyItemOfSelf(params)
                // A null isSuccess counts as failure, and no toast is shown when the error message
                // is null.
                if (resp.isSuccess != true) {
                    resp.error?.message?.let {
                        // The toast is launched on the main thread and not awaited, so it may
                        // appear after the result has been emitted.
                        GlobalScope.launch(Dispatchers.Main) {
                            activity.toastOnCenterUi(it)
                        }
                    }
                } else {
                    // This is an exact string match, so any other method value skips payment and
                    // leaves payStatus empty.
                    if (params.buyerDepositPayMethod == "ALIPAY") {
                        val aliPayTask = PayTask(activity)
                        val payResult =
                            aliPayTask.payV2(resp.data?.buyerDepositPaySignature, true)
                        // payV2 returns a map, which is serialized with Gson and reparsed as a
                        // JSONObject to read resultStatus; a missing key throws into the outer
                        // catch blocks.
                        val json = Gson().toJson(payResult)
                        payStatus = JSONObject(json).getString("resultStatus")
                    } else if (params.buyerDepositPayMethod == "WECHAT_PAY") {
                        try {
                            // Gson returns null for a null signature, so a default WechatPayInfo
                            // is used in that case.
                            val wechatPayInfo = Gson().fromJson(
                                resp.data?.buyerDepositPaySignature,
                                WechatPayInfo::class.java
                            ) ?: WechatPayInfo()
                            val wx = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                            val req = PayReq()
                            req.appId = wechatPayInfo.appId.toString()
                            req.partnerId = wechatPayInfo.partnerId.toString()
                            req.prepayId = wechatPayInfo.prepayId.toString()
                            req.packageValue = wechatPayInfo.packageValue.toString()
                            req.nonceStr = wechatPayInfo.nonceStr.toString()
                            req.timeStamp = wechatPayInfo.timeStamp.toString()
                            req.sign = wechatPayInfo.sign.toString()
                            wx.sendReq(req)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.toastOnCenterUi("微信支付失败")
                        }
                    }
                }
                NetworkResult.Success(
                    ApiEnvelope(
                        resp.isSuccess,
                        resp.error?.message,
                        data = payStatus,
                    )
                )
            } catch (e: HttpException) {
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), body, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                // This catch is kept before the RuntimeException catch so coroutine cancellation
                // is rethrown rather than reported as a serialization error.
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
        }
    when (result) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
