/*
 * Runs the confirm-add-friend-seller request for one order and passes each emitted result, with
 * the callback, to ConfirmAddFriendSellerResult.
 */
package com.peldeto.stm.viewmodel.buy

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class BuyViewModelConfirmAddFriendSeller(
    private val viewModel: BuyViewModel,
    private val orderId: String,
    private val onResult: () -> Unit
) {
    suspend fun run() {
        val flow = viewModel.repository.confirmAddFriendSeller(orderId)
        // Turned on before collect() so it covers the whole wait.
        viewModel.setLoading(true)
        flow.onEach {
            ConfirmAddFriendSellerResult(onResult, viewModel).handle(it)
        }.collect()
    }
}
