/*
 * Applies an unpublish result: on success it updates UI state through SellItemReducer with the
 * passed item and status 1, shows a toast, then runs onResult; on failure it only logs. Loading is
 * cleared for either outcome.
 */
package com.peldeto.stm.viewmodel.store

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.home.SellItemReducer
import com.peldeto.stm.viewmodel.updateUiState

/**
 * 下架商品
 */
internal fun StoreViewModel.handleUnpublishSellItemResult(
    state: NetworkResult<Any?>,
    params: SellItemInfoVO?,
    onResult: () -> Unit
) {
    when (state) {
        is NetworkResult.Success -> {
            updateUiState(
                SellItemReducer(
                    itemInfoVO = params,
                    updateStatus = 1
                )
            )
            GlobalUiBus.showToast("出售信息已下架")
            onResult()
        }

        is NetworkResult.Failure -> {
            Logger.d("下架失败")
        }
    }
    setLoading(false)
}
