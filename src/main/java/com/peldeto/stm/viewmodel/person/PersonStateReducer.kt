/*
 * Refreshes PersonUiState from the view model's globalStateManager. Kinds 0 and 1 give identical
 * results, replacing user info, the customer, privacy and service links, and wallet info. Any
 * other kind replaces only user info and keeps the rest.
 */
package com.peldeto.stm.viewmodel.person

import app.media.getPolicyContent
import app.media.getWalletInfo

/**
 * @param viewModel 个人页的model
 * @param kind 种类，0和1刷新用户信息、各链接和钱包信息，其他只刷新用户信息
 */
internal class PersonStateReducer(val viewModel: PersonViewModel, val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any =
        when (kind) {
            // Every value is read from globalStateManager when the reducer runs, so it reflects
            // the state current at that moment, not at construction.
            0 -> (state as PersonUiState).copy(userInfo = viewModel.globalStateManager.userInfo.value, customerLink = viewModel.globalStateManager.getPolicyContent("CUSTOMER"), privacyLink = viewModel.globalStateManager.getPolicyContent("PRIVATE"), serviceLink = viewModel.globalStateManager.getPolicyContent("SERVICE"), walletInfo = viewModel.globalStateManager.getWalletInfo())
            1 -> (state as PersonUiState).copy(userInfo = viewModel.globalStateManager.userInfo.value, customerLink = viewModel.globalStateManager.getPolicyContent("CUSTOMER"), privacyLink = viewModel.globalStateManager.getPolicyContent("PRIVATE"), serviceLink = viewModel.globalStateManager.getPolicyContent("SERVICE"), walletInfo = viewModel.globalStateManager.getWalletInfo())
            else -> (state as PersonUiState).copy(userInfo = viewModel.globalStateManager.userInfo.value)
        }
}
