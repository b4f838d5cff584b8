/*
 * Finishes a buyer receive request from a result the caller already has, so it sends no request
 * itself.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult

/**
 * 处理买家收货请求的结果
 */
internal fun BuyViewModel.handleReceiveOfBuyerResult(
    result: NetworkResult<*>,
    onResult: () -> Unit
) {
    when (result) {
        is NetworkResult.Success -> {
            GlobalUiBus.showToast("操作成功")
            onResult()
        }
        is NetworkResult.Failure -> {
            // 失败时不做额外处理
        }
    }
    // Loading is cleared in both cases, while Failure shows no toast and skips onResult.
    setLoading(false)
}
