/*
 * Handles the confirm-friend-of-buyer response: on success it shows a toast and calls the
 * callback, and in every case it then turns loading off.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult

internal class ConfirmFriendOfBuyerResult(
    private val onResult: () -> Unit,
    private val viewModel: BuyViewModel,
) {
    suspend fun handle(result: NetworkResult<Any?>) {
        when (result) {
            is NetworkResult.Success -> {
                GlobalUiBus.showToast("操作成功")
                onResult()
            }

            is NetworkResult.Failure -> {
            }
        }
        viewModel.setLoading(false)
    }
}
