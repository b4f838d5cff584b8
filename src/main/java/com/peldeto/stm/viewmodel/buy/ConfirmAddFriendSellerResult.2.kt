package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.network.NetworkResult

internal class ConfirmAddFriendSellerResult(
    private val onResult: () -> Unit,
    private val viewModel: BuyViewmodel,
) {
    suspend fun handle(result: NetworkResult<Any>) {
        // onResult runs only on success; there is no toast here.
        when (result) {
            is NetworkResult.Success -> {
                onResult()
            }

            is NetworkResult.Failure -> {
            }
        }
        // Runs after either outcome.
        viewModel.setLoading(false)
    }
}
