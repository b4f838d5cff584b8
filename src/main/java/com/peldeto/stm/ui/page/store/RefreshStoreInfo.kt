/*
 * Passes straight through to the store view model's getStoreInfo call.
 */
package com.peldeto.stm.ui.page.store

import com.peldeto.stm.viewmodel.store.StoreViewModel

/**
 * 刷新商店信息
 */
fun refreshStoreInfo(viewModel: StoreViewModel) {
    viewModel.getStoreInfo()
}
