/*
 * Creates a buy order through the repository's service, then starts the deposit payment that the
 * response signs, and wraps the outcome in a NetworkResult. A failed order only shows its error as
 * a toast. An Alipay order runs payV2 on the calling thread and reads its resultStatus. A WeChat
 * order decodes the signature JSON into a PayReq and sends it to WeChat. Thrown errors are sorted
 * by type into NetworkError kinds.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.Logger
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.SellerBuyOrderReq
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

class BuyOrderPayFetch(
    private val repository: StoreRepository,
    private val params: SellerBuyOrderReq,
    private val context: Activity,
) {
    suspend fun fetch(): NetworkResult<ApiEnvelope<String>> {
        return try {
            // Only the Alipay branch assigns this, so failed orders and WeChat orders return it
            // unchanged.
            var resultStatus: String = ""
            val response = repository.service.onCreateBuyOrder(
                params
            )
            // A null isSuccess counts as a failure, just like false. The toast is posted to the
            // main dispatcher because fetch may run off the main thread.
            if (response.isSuccess != true) {
                response.error?.message?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        context.toastOnCenterUi(it)
                    }
                }
            } else if (params.sellerDepositPayMethod == "ALIPAY") {
                //实例化支付宝操作方法类
                val payTask =
                    PayTask(context)
                //调用支付宝获取订单信息方法 传入订单信息，后台获取到的
                val result =
                    payTask.payV2(response.data?.sellerDepositPaySignature, true)
                //result为支付结果 通过以下方式取到支付结果
                val jsonObject = JSONObject(Gson().toJson(result))
                resultStatus = jsonObject.getString("resultStatus")
                Logger.d("支付宝结果=$result")
            } else if (params.sellerDepositPayMethod == "WECHAT_PAY") {
                try {
                    // A null signature makes fromJson return null, so an empty WechatPayInfo is
                    // used instead.
                    val weChatPayResponse =
                        Gson().fromJson(
                            response.data?.sellerDepositPaySignature,
                            WechatPayInfo::class.java
                        ) ?: WechatPayInfo()

                    val msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    val request = PayReq()

                    //传递根据服务器拿到的appId
                    request.appId = weChatPayResponse.appId.toString();

                    request.partnerId = weChatPayResponse.partnerId.toString();
                    request.prepayId = weChatPayResponse.prepayId.toString();
                    request.packageValue = weChatPayResponse.packageValue.toString();
                    request.nonceStr = weChatPayResponse.nonceStr.toString();
                    request.timeStamp = weChatPayResponse.timeStamp.toString();
                    request.sign = weChatPayResponse.sign.toString();
                    // jump to WeChat for payment
                    msgApi.sendReq(request);
                } catch (e: Exception) {
                    e.printStackTrace()
                    context.toastOnCenterUi("微信支付失败")
                }
            }
            // The error slot keeps its default; the pay result status becomes the data
            NetworkResult.Success(ApiEnvelope(response.isSuccess, response.message, data = resultStatus))
        } catch (e: HttpException) {
            val code = e.code()
            val message = e.message()
            // Reading the body can itself fail, and runCatching turns that into a null body while
            // keeping the HTTP code and message.
            val errorBody = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
            NetworkResult.Failure(NetworkError.Http(code, message, errorBody, e))
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (t: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(t))
        }
    }
}
