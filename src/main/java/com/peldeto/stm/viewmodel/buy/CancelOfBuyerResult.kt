/*
 * Handles a buyer-cancel result: on success it shows a toast and calls onResult, and on failure it
 * stays silent.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult

internal fun BuyViewModel.handleCancelOfBuyerResult(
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
    // Clears loading on both outcomes, ending the state set in collectCancelOfBuyer.
    setLoading(false)
}
