/*
 * Handles the result of confirming a seller as a friend, in two forms. One is a function that
 * shows a toast and calls onResult on success. The other is a class that holds the callback and
 * view model and only calls onResult. Both clear loading afterwards, whatever the outcome.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult

internal fun BuyViewModel.handleConfirmAddFriendSellerResult(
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
    setLoading(false)
}

internal class ConfirmAddFriendSellerResult(
    private val onResult: () -> Unit,
    private val viewModel: BuyViewModel,
) {
    suspend fun handle(result: NetworkResult<Any?>) {
        when (result) {
            is NetworkResult.Success -> {
                onResult()
            }

            is NetworkResult.Failure -> {
            }
        }
        viewModel.setLoading(false)
    }
}
