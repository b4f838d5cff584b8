/*
 * Function object over a StoreViewModel that either acts on a sell item or produces an updated
 * StoreUiState, depending on mode. Mode 0 unpublishes the given item with an empty completion
 * callback and returns Unit. Mode 1 copies the state with the current user info from the global
 * state manager. Mode 2 and any other mode also fill in buy and sell policy text, the deposit
 * proportion from app config and wallet info, all read through ConfigLoader. The state-producing
 * modes return a new copy built with copy().
 */
package com.peldeto.stm.ui.page.store

import app.media.ConfigLoader
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel

class StoreStateUpdater(
    val viewModel: StoreViewModel,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (mode) {
            0 -> {
                // The item may be null, and it is passed to the ViewModel as is.
                val item = event as SellItemInfoVO?
                viewModel.unpublishSellItemOfSelf(item) {}
                return Unit
            }
            1 -> {
                val state = event as StoreUiState
                return state.copy(
                    userInfo = viewModel.globalStateManager.userInfo.value
                )
            }
            2 -> {
                val state = event as StoreUiState
                val manager = viewModel.globalStateManager
                // Every value is read at call time, so the copy reflects the manager's state at
                // that moment.
                return state.copy(
                    userInfo = manager.userInfo.value,
                    buyPolicyContent = ConfigLoader.getPolicyContent(manager, "BUY"),
                    sellPolicyContent = ConfigLoader.getPolicyContent(manager, "SELL"),
                    payDepositProportion = ConfigLoader.getAppConfig(manager).payDepositProportion,
                    walletInfo = ConfigLoader.getWalletInfo(manager)
                )
            }
            else -> {
                val state = event as StoreUiState
                val manager = viewModel.globalStateManager
                return state.copy(
                    userInfo = viewModel.globalStateManager.userInfo.value,
                    buyPolicyContent = ConfigLoader.getPolicyContent(manager, "BUY"),
                    sellPolicyContent = ConfigLoader.getPolicyContent(manager, "SELL"),
                    payDepositProportion = ConfigLoader.getAppConfig(manager).payDepositProportion,
                    walletInfo = ConfigLoader.getWalletInfo(manager)
                )
            }
        }
    }
}
