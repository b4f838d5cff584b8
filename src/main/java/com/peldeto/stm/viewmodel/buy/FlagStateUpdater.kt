/*
 * Builds a function from old state to new state that returns a copy of one screen's UI state with
 * isLoading set to flag and leaves the input unchanged. The index picks which state type the input
 * is cast to. There is one branch per type: 0 Buy, 1 CDKey, 2 Global, 3 Home, 4 Login, 5 Order, 6
 * Person, 7 Store, and any other index Wallet.
 */
package com.peldeto.stm.viewmodel.buy

import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.global.GlobalUiState
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.login.LoginUiState
import com.peldeto.stm.viewmodel.order.OrderUiState
import com.peldeto.stm.viewmodel.person.PersonUiState
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.wallet.WalletUiState

/**
 * Sets isLoading, the first flag of a screen's UI state; [index] selects which screen state is updated.
 */
class FlagStateUpdater(
    val index: Int,
    val flag: Boolean
) : (Any?) -> Any? {
    /**
     * A null input, or a state of a different type than the index expects, throws at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        // For example, index 4 with flag true returns a LoginUiState copy whose isLoading is true.
        // Index 8, 99 or −1 all fall through to the WalletUiState branch.
        when (index) {
            0 -> return (p1 as BuyUiState).copy(
                isLoading = flag
            )
            1 -> return (p1 as CDKeyUiState).copy(
                isLoading = flag
            )
            2 -> return (p1 as GlobalUiState).copy(
                isLoading = flag
            )
            3 -> return (p1 as HomeUiState).copy(
                isLoading = flag
            )
            4 -> return (p1 as LoginUiState).copy(
                isLoading = flag
            )
            5 -> return (p1 as OrderUiState).copy(
                isLoading = flag
            )
            6 -> return (p1 as PersonUiState).copy(
                isLoading = flag
            )
            7 -> return (p1 as StoreUiState).copy(
                isLoading = flag
            )
            else -> return (p1 as WalletUiState).copy(
                isLoading = flag
            )
        }
    }
}
