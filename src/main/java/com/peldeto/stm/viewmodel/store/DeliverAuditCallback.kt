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
     * Submits the delivery audit for this id in viewModelScope; callback runs only after the
     * submit call returns without throwing.
     */
    override fun invoke(id: String) {
        viewModel.viewModelScope.launch {
            viewModel.storeRepository.submitDeliverAuditOfSeller(
                id,
                sellerId,
                context
            )
            callback()
        }
    }
}
