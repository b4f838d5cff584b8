/*
 * Applies the outcome of unpublishing one of the user's own sell listings. On success it removes
 * the listing from the view model's sell-order list, shows a toast and then calls onResult. A
 * failure changes no state, and onResult is not called.
 */
package com.peldeto.stm.viewmodel.cdkey

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.CdKeyOrderInfoVO

/**
 * 处理「下架自己出售的 CDKey」返回结果的逻辑
 *
 * 用于 CDKeyViewModel.unpublishSellItemOfSelf 中对每个结果的处理
 */
class UnpublishResultHandler(
    private val viewModel: CDKeyViewModel,
    private val onResult: () -> Unit,
    private val item: CdKeyOrderInfoVO?
) {
    fun handle(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Success -> {
                result.data

                // 从出售列表中移除已下架的条目
                viewModel.updateUiState {
                    // filter keeps only entries not equal to item, so every equal entry is
                    // dropped; a null item matches no non-null entry.
                    copy(
                        cdKeySellOrderData = this.cdKeySellOrderData.filter { orderInfo ->
                            orderInfo != item
                        },
                    )
                }
                GlobalUiBus.showToast("出售信息已下架")

                onResult()
            }

            is NetworkResult.Failure -> {
                // 失败时不做额外处理
                result.error
            }
        }
    }

}
