/*
 * Turns a payment result into navigation. On success it builds PaymentResultParams and registers
 * them with the Singleton, then sets their result flag according to the payment method. It may
 * call onResult, then opens the payment result screen. Afterwards the processing indicator is
 * always hidden.
 */
package com.peldeto.stm.viewmodel.buy

import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

internal fun BuyViewModel.handleBuyLaunchPayItemResult(
    result: NetworkResult<String>,
    payMethod: String,
    orderID: String,
    onResult: () -> Unit,
) {
    when (result) {
        is NetworkResult.Success -> {
            // For ALIPAY this string is compared with "9000", while the WALLET branch ignores it.
            val resultCode = result.data
            
            // 保存结果数据到Singleton
            val paymentResultParams = PaymentResultParams("BUY", payMethod, orderID)
            Singleton.getInstance().setResultData(paymentResultParams)
            
            // 根据支付方式处理结果
            when (payMethod) {
                "ALIPAY" -> {
                    // 支付宝：需要判断resultCode
                    val isSuccess = resultCode == "9000"
                    // Any other ALIPAY code still navigates to the result screen, with result
                    // false and without calling onResult.
                    paymentResultParams.result = isSuccess
                    
                    // 支付成功时调用 onResult
                    if (isSuccess) {
                        // onResult runs before navigation, and only for a successful
                        // payment.
                        onResult.invoke()
                    }
                    Navigator3.navigate(PaymentResultRoute(paymentResultParams))
                }
                "WALLET" -> {
                    // 钱包：直接将结果设为true
                    paymentResultParams.result = true
                    // onResult runs before navigation, as for a successful ALIPAY payment.
                    onResult.invoke()
                    Navigator3.navigate(PaymentResultRoute(paymentResultParams))
                }
            }
        }
        is NetworkResult.Failure -> {
            // 失败时不做处理
            result.error
        }
    }
    // Runs after every result, including failures and unmatched payMethod values, where no branch
    // navigates or calls onResult.
    viewModelScope.launch {
        showProcessingLoading(false)
    }
}
