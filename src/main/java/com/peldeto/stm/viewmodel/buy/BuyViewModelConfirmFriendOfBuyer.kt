/*
 * Sends the confirm-friend-of-buyer request and routes each emitted result to
 * ConfirmFriendOfBuyerResult, which shows a toast, invokes the callback on success and clears
 * loading.
 */
package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class BuyViewModelConfirmFriendOfBuyer(
    private val viewModel: BuyViewModel,
    private val params: String,
    private val onResult: () -> Unit
) {
    suspend fun run() {
        val flow = viewModel.repository.confirmFriendOfBuyer(params)
        viewModel.setLoading(true)
        flow.onEach {
            ConfirmFriendOfBuyerResult(onResult, viewModel).handle(it)
        }.collect()
    }
}
