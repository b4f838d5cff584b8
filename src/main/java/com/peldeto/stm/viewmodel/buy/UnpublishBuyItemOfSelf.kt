/*
 * Unpublishes the user's own buy entry. On success it writes the given entry into buyingDetails,
 * shows a toast and runs the callback. The function suspends until the result flow finishes.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.BuyingInfoVO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun BuyViewModel.unpublishBuyItemOfSelfFlow(
    params: BuyingInfoVO?,
    onResult: () -> Unit
) {
    // A null params sends an empty id to the repository.
    repository.unpublishBuyItemOfSelf(params?.buyItemId.orEmpty()).let {
        setLoading(true)
        it.onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState {
                        copy(buyingDetails = params)
                    }
                    GlobalUiBus.showToast("求购信息已下架")
                    onResult.invoke()
                }

                is NetworkResult.Failure -> {
                    Logger.d("下架失败")
                }
            }
            // Clears loading after each emission, including failures, which are only logged.
            setLoading(false)
        }
    }.collect()
}
