/*
 * Wraps wallet and game-list calls on ApiService in cold Flows that each emit exactly one
 * NetworkResult when collected. Each method runs its request inside a try block on Dispatchers.IO
 * and maps exceptions to NetworkError kinds: Http, Network, Serialization for other runtime
 * errors, and Unknown. It then emits the outcome from the flow's own context, passing success
 * envelopes through toResult(). The recharge method also hands the server's payment signature to
 * the WeChat or Alipay SDK before emitting.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.RechargeParams
import com.peldeto.stm.data.model.RechargeResp
import com.peldeto.stm.data.model.WalletRecordItem
import com.peldeto.stm.data.model.WalletTradeQueryParams
import com.peldeto.stm.data.model.WechatPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no state between calls, so every call returns a fresh flow, and nothing reaches the
 * network until that flow is collected.
 */
class WalletRepository(
    val service: ApiService,
    val globalState: GlobalStateManager
) {
    fun getPageCNYWalletTradeOfSelf(
        page: Int,
        status: String? = null,
        startTime: String? = null,
        endTime: String? = null,
        tradeStatus: String? = null
    ): Flow<NetworkResult<PageEnvelope<WalletRecordItem>>> = flow {
        // The result is built inside withContext but emitted after it, because calling emit from a
        // different coroutine context breaks the Flow context rule and throws
        // IllegalStateException.
        val result = withContext(Dispatchers.IO) {
            try {
                // Page size is fixed at 20; status filters by trade type and tradeStatus by
                // trade status, and null filters are passed through as null.
                val params = WalletTradeQueryParams(pageIndex = page, pageSize = 20, tradeType = status, minCreateAt =  startTime, maxCreateAt = endTime, tradeStatus = tradeStatus)
                val body: ApiEnvelope<PageEnvelope<WalletRecordItem>> = service.getPageCNYWalletTradeOfSelf(params)
                NetworkResult.Success(body)
            } catch (e: HttpException) {
                val code = e.code()
                val message = e.message
                // Reading the error body can itself throw, so runCatching turns any failure, or a
                // missing body, into a null raw text instead of replacing the HttpException.
                val raw = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
                NetworkResult.Failure(NetworkError.Http(code, message, raw, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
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
    }.flowOn(Dispatchers.IO)

    /**
     * pay picks the SDK: "WECHAT_PAY" or "ALIPAY". Any other value makes no SDK call and emits an
     * empty data string.
     */
    fun launchCNYWalletRechargeOfSelf(
        activity: Activity,
        price: String,
        pay: String
    ): Flow<NetworkResult<String>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                val params = RechargeParams(price, pay)
                val res = service.launchCNYWalletRechargeOfSelf(params)
                // Alipay result status; stays empty for other payment methods
                var returnCode = ""
                // A failed recharge order still yields a Success envelope, with the server's
                // message in message.
                if (res.isSuccess == true) {
                    when (pay) {
                        "WECHAT_PAY" -> {
                            try {
                                // 1. 解析签名参数
                             val info = Gson().fromJson(res.data?.walletRechargePaySignature, WechatPayInfo::class.java) ?: WechatPayInfo()

                                // 2. 获取 IWXAPI
                                val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")

                                // 3. 封装 PayReq
                                val request = PayReq()
                                request.appId = info.appId.toString()
                                request.partnerId = info.partnerId.toString()
                                request.prepayId = info.prepayId.toString()
                                request.packageValue = info.packageValue.toString()
                                request.nonceStr = info.nonceStr.toString()
                                request.timeStamp = info.timeStamp.toString()
                                request.sign = info.sign.toString()

                                // 4. 发起调起支付
                                iwxapi.sendReq(request)


                            } catch (e: Exception) {
                                // Errors here are swallowed after the toast, so the flow still
                                // emits a Success envelope with empty data.
                                e.printStackTrace()
                                activity.toastOnCenterUi("微信支付失败")

                            }
                        }
                        "ALIPAY" -> {
                            val payTask = PayTask(activity)
                            // payV2 blocks until the user leaves the Alipay screen, which is why
                            // it runs inside the IO context.
                            val payResult = payTask.payV2(res.data?.walletRechargePaySignature, true)
                            // The returned map is turned into JSON through Gson. getString throws
                            // JSONException if resultStatus is absent, and the Throwable branch
                            // reports that as Unknown.
                            val resultJson = JSONObject(Gson().toJson(payResult))
                            returnCode = resultJson.getString("resultStatus")
                        }
                    }

                } else {
                    res.error?.message?.let {
                        // The toast is launched on the main thread in GlobalScope, so it shows
                        // even if the collector is cancelled first.
                        GlobalScope.launch(Dispatchers.Main) {
                            activity.toastOnCenterUi(it)
                        }
                    }
                }
                // Whether or not the server accepted the order, the outcome is rebuilt as a
                // Success envelope. It carries the server's isSuccess, its error message, and the
                // Alipay resultStatus, or an empty string for other methods. For example, a
                // rejected order gives isSuccess false, the server message and empty data.
                NetworkResult.Success(
                    ApiEnvelope(
                        isSuccess = res.isSuccess,
                        message = res.error?.message,
                        data = returnCode
                    )
                )
            } catch (e: HttpException) {
                val code = e.code()
                val message = e.message
                val raw = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
                NetworkResult.Failure(NetworkError.Http(code, message, raw, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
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
    }.flowOn(Dispatchers.IO)

    /**
     * The game list takes no filters, so an empty map is sent as the parameters. Errors map
     * exactly as in the other two methods.
     */
    fun getJewelryGameList(): Flow<NetworkResult<List<JewelryGameVO>>> = flow {
        val result = withContext(Dispatchers.IO) {
            try {
                val body: ApiEnvelope<List<JewelryGameVO>> =
                    service.getJewelryGame(emptyMap())
                NetworkResult.Success(body)
            } catch (e: HttpException) {
                val code = e.code()
                val message = e.message
                val raw = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
                NetworkResult.Failure(NetworkError.Http(code, message, raw, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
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
    }.flowOn(Dispatchers.IO)
}
