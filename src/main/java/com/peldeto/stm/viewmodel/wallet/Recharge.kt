/*
 * Starts a wallet recharge for the chosen payment method and, on success, navigates to the payment
 * result screen with the outcome. The result params are stored in Singleton before navigation. A
 * helper shows or hides a global loading dialog around the request after a short delay.
 */
package com.peldeto.stm.viewmodel.wallet

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

fun WalletViewModel.onRecharge(context: Activity, price: String, pay: String) {
    viewModelScope.launch {
        // 服务地址含指定标记时充值金额固定为 0.01
        val flow = walletRepository.launchCNYWalletRechargeOfSelf(
            context, if ("http://203.0.113.10:15962/".contains("testhost")) "0.01" else price, pay
        )
        showRechargeLoading(true)
        flow.onEach { state ->
            when (state) {
                is NetworkResult.Success -> {
                    val data = state.data
                    // The type is fixed to "RECHARGE", and result is filled in below depending on
                    // the payment method.
                    val params = PaymentResultParams("RECHARGE", pay, "")
                    Singleton.getInstance().setResultData(params)
                    // A pay value other than ALIPAY or WALLET still stores the params but does not
                    // navigate.
                    when (pay) {
                        "ALIPAY" -> {
                            // For ALIPAY, result is true only when the returned data equals the
                            // string "9000". Any other value still navigates, with result false.
                            params.result = data == "9000"
                            Navigator3.navigateAndRemovePrevious(PaymentResultRoute(params), 1)
                        }

                        "WALLET" -> {
                            // A WALLET payment counts as succeeded as soon as the request
                            // succeeds, and it navigates with 2 where ALIPAY uses 1.
                            params.result = true
                            Navigator3.navigateAndRemovePrevious(PaymentResultRoute(params), 2)
                        }
                    }
                }

                is NetworkResult.Failure -> {
                }
            }
            showRechargeLoading(false)
        }.collect()
    }
}

// 延迟 200ms 后切换加载提示
private fun WalletViewModel.showRechargeLoading(show: Boolean) {
    // Each call launches its own coroutine and waits 200 ms before touching the dialog, so the
    // caller returns at once.
    viewModelScope.launch {
        delay(200L)
        if (show) {
            GlobalUiBus.showLoading("处理中...")
        } else {
            GlobalUiBus.hideLoading()
        }
    }
}
