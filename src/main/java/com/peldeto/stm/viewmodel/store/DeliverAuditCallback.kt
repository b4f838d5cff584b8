package com.peldeto.stm.viewmodel.store

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeliverAuditCallback(
    private val viewModel: StoreViewModel,
    private val sellerId: String,
    private val context: Context,
    private val callback: () -> Unit
) : (String) -> Unit {
    /**
     * Submits the delivery audit for this id in viewModelScope; callback runs only when the
     * submit succeeds.
     */
    override fun invoke(id: String) {
        viewModel.viewModelScope.launch {
            // id is the picked voucher image; it is uploaded, then the audit is submitted for
            // the order sellerId, and callback runs on success.
            viewModel.submitDeliverAuditOfSeller(id, sellerId, context, callback)
        }
    }
}
