/*
 * Handles each result of the seller's push-sell call in the same way as the buyer handler. On
 * success it builds a SELL_CDKEY payment-result record from the pay method and CDKey ID, passes it
 * to Singleton, sets its result flag and navigates to the payment result screen. Failures skip
 * straight to the final step. That step launches PushSellLoadingToggle(false), so the loading
 * indicator is hidden after every result.
 */
package com.peldeto.stm.viewmodel.cdkey

import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

/**
 * 处理「推送出售 CDKey」返回结果的逻辑（卖家推送出售）
 *
 * 用于 CDKeyViewModel.pushSellCDKey 中对每个结果的处理
 */
internal class PushSellResultHandler(
    private val viewModel: CDKeyViewModel,
    private val payMethod: String,
    private val cdKeyId: String
) {
    fun handle(result: NetworkResult<String>) {
        when (result) {
            is NetworkResult.Success<String> -> {
                val data = result.data

                val paramsPayment = PaymentResultParams(
                    "SELL_CDKEY",
                    payMethod,
                    cdKeyId
                )
                Singleton.getInstance().setResultData(paramsPayment)

                // Only ALIPAY and WALLET navigate; WALLET sets result to true for any successful
                // response, while ALIPAY sets it from the returned data.
                when (payMethod) {
                    "ALIPAY" -> {
                        // 支付宝结果码 9000 表示支付成功
                        paramsPayment.result = "9000" == data
                        Navigator3.navigateAndRemovePrevious(
                            PaymentResultRoute(paramsPayment),
                            2
                        )
                    }

                    "WALLET" -> {
                        paramsPayment.result = true
                        Navigator3.navigateAndRemovePrevious(
                            PaymentResultRoute(paramsPayment),
                            2
                        )
                    }
                }
            }

            is NetworkResult.Failure -> {
                // 失败时不做额外处理
                result.error
            }
        }
        viewModel.viewModelScope.launch {
            PushSellLoadingToggle(false).run()
        }
    }
}
