package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.store.StoreViewModel

/**
 * The user's own CNY wallet is requested (balance and deposit rate for the form).
 */
internal fun JewelryPushEditAction(context: ComponentActivity, viewModel: StoreViewModel) { viewModel.getUserCNYWalletOfSelf() }
