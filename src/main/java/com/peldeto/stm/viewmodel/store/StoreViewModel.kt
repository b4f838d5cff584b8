package com.peldeto.stm.viewmodel.store

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

class StoreViewModel : BaseViewModel(){

    fun onModifyShopName(shopName:String){
        launch {
            storeRepository.onModifyShopName(shopName).handleResult(
                loading = { setLoading(it) },
                success = {
                    Navigator3.pop()
                    GlobalUiBus.showToast("修改成功")
                },
                error = {
                }
            )
        }
    }
    //发布求购，按买家保证金支付方式跳转支付结果页
    fun publishBugItemOfSelf(context: Activity, params: BuyJewelryParams) {
        launch {
            storeRepository.publishBugItemOfSelf(context, params).handleResult(loading = {
                // 延迟 200ms 后切换全局加载框
                viewModelScope.launch {
                    // Each loading change starts its own coroutine, so the dialog toggles 200 ms
                    // after the state changes.
                    delay(200)
                    if (it) {
                        GlobalUiBus.showLoading("处理中...")
                    } else {
                        GlobalUiBus.hideLoading()
                    }
                }
            }, success = {
                val resultParams =
                    PaymentResultParams(
                        "PUSH_BUY",
                        params.buyerDepositPayMethod, params.targetItemId
                    )
                Singleton.instance.resultData = resultParams
                if (params.buyerDepositPayMethod == "ALIPAY") {
                    // The result is true only when the returned string equals "9000"; any other
                    // value, including an empty one, is recorded as false.
                    resultParams.result = it == "9000"
                    // resultParams is the same instance already stored in
                    // Singleton.instance.resultData, so the result set above is seen through both.
                    Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                } else if (params.buyerDepositPayMethod == "WALLET") {
                    // The wallet path has no returned code to check, so reaching success is
                    // recorded as a successful result.
                    resultParams.result = true
                    Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                }
            }, error = {
            })
        }
    }

    //发布出售，按卖家保证金支付方式跳转支付结果页
    fun publishSellItemOfSelf(context: Activity, params: PushJewelryParams) {
        launch {
            storeRepository.publishSellItemOfSelf(context, params).handleResult(
                loading = {
                    // 延迟 200ms 后切换全局加载框
                    viewModelScope.launch {
                        delay(200)
                        if (it) {
                            GlobalUiBus.showLoading("处理中...")
                        } else {
                            GlobalUiBus.hideLoading()
                        }
                    }
                },
                success = {
                    val resultParams =
                        PaymentResultParams(
                            "PUSH_SELL",
                            params.sellerDepositPayMethod,
                            params.targetItemId
                        )
                    Singleton.instance.resultData = resultParams
                    if (params.sellerDepositPayMethod == "ALIPAY") {
                        // Same rule as the buy flow: only "9000" counts as success. A pay method
                        // other than ALIPAY or WALLET stores resultData but does not navigate.
                        resultParams.result = it == "9000"
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                    } else if (params.sellerDepositPayMethod == "WALLET") {
                        resultParams.result = true
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                    }
                }, error = {
                }
            )
        }
    }
}
