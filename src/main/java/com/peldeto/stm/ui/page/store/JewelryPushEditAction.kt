package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.store.StoreViewModel
import util.onEvent

/**
 * onEvent runs first, and then the user's own CNY wallet is requested.
 */
internal fun JewelryPushEditAction(context: ComponentActivity, viewModel: StoreViewModel) { onEvent(context); viewModel.getUserCNYWalletOfSelf() }
