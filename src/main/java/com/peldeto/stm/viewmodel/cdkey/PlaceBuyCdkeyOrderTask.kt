/*
 * Runs the buyer's CDKey order. It gets the result flow from the repository and launches a delayed
 * show of the loading indicator. It then collects the flow and hands each result to a new
 * BuyCdkeyResultHandler, which navigates and hides the loading. run suspends until the flow
 * finishes.
 */
package com.peldeto.stm.viewmodel.cdkey

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.peldeto.stm.data.model.BuyCDKeyParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 负责「买家发起购买 CDKey 下单」这一整段流程的纯逻辑类
 *
 * 即 CDKeyViewModel.placeSellCdkeyOrderOfBuyer 的实现
 */
internal class PlaceBuyCdkeyOrderTask(
    private val viewModel: CDKeyViewModel,
    private val activity: Activity,
    private val params: BuyCDKeyParams
) {

    suspend fun run() {
        val flow = viewModel.cdKeyRepository.placeSellCdkeyOrderOfBuyer(
            activity,
            params
        )

        // 在 flow.collect 之前就打开 loading
        viewModel.viewModelScope.launch {
            BuyCdkeyLoadingToggle(true).run()
        }

        flow.onEach { result ->
            BuyCdkeyResultHandler(viewModel, params).handle(result)
        }.collect()
    }
}
