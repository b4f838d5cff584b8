/*
 * Handles one payment-voucher submission state: on success it shows a toast and runs onResult, on
 * failure it adds nothing, and loading is cleared for every state.
 */
package com.peldeto.stm.viewmodel.store

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult

/**
 * 提交支付凭证
 */
internal fun StoreViewModel.handleSubmitDeliverAuditResult(state: NetworkResult<Any?>, onResult:()->Unit) {
    when (state) {
        is NetworkResult.Success -> {
            GlobalUiBus.showToast("操作成功")
            onResult()
        }

        is NetworkResult.Failure -> {
        }
    }
    setLoading(false)
}
