/*
 * Sends the buyer's ready-to-deliver request with params and shows the shared loading indicator
 * while the repository flow is collected.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 买家准备交付，成功后提示并回调
 */
internal suspend fun BuyViewModel.collectReadyDeliverOfBuyer(
    params: String,
    onResult: () -> Unit
) {
    val dataFlow = repository.readyDeliverOfBuyer(params)
    setLoading(true)
    dataFlow.onEach { result ->
        when (result) {
            is NetworkResult.Success -> {
                GlobalUiBus.showToast("操作成功")
                // onResult runs only on Success, after the toast.
                onResult()
            }
            is NetworkResult.Failure -> {
                // 失败时不做额外处理
            }
        }
        // Loading is cleared after each emission whatever its outcome.
        setLoading(false)
    }.collect()
}
