/*
 * Handles a seller-cancel result: on success it shows a toast and calls onResult, and on failure
 * it does nothing visible.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult

internal fun BuyViewModel.handleBuyCancelOfSellerResult(
    result: NetworkResult<Any?>,
    onResult: () -> Unit,
) {
    when (result) {
        is NetworkResult.Success -> {
            result.data
            GlobalUiBus.showToast("操作成功")
            onResult.invoke()
        }

        is NetworkResult.Failure -> {
            // 失败时不做处理
            result.error
        }
    }
    // Runs on success and failure alike, clearing the loading state set before collection began.
    setLoading(false)
}
