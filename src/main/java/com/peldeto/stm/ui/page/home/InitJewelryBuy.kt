/*
 * Sets up ActivityHelper with the activity first, then asks the store view model for the user's
 * own CNY wallet.
 */
package com.peldeto.stm.ui.page.home

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.store.StoreViewModel
import util.ActivityHelper

suspend fun InitJewelryBuy(
    context: ComponentActivity,
    viewModel: StoreViewModel
) {
    ActivityHelper.setup(context)

    viewModel.getUserCNYWalletOfSelf()
}
