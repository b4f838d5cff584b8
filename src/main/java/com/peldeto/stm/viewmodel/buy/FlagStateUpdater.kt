package com.peldeto.stm.viewmodel.buy

import app.function.Lambda1
import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.global.GlobalUiState
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.login.LoginUiState
import com.peldeto.stm.viewmodel.order.OrderUiState
import com.peldeto.stm.viewmodel.person.PersonUiState
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.wallet.WalletUiState

/**
 * Sets the first flag of a screen's UI state; [index] selects which screen state is updated.
 */
class FlagStateUpdater(
    val index: Int,
    val flag: Boolean
) : Lambda1 {
    /**
     * p1 must be the state type matching index. Any other type, or null, makes the cast throw
     * instead of returning a state.
     */
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0–7, negatives included, falls to the wallet branch.
        when (index) {
            0 -> return (p1 as BuyUiState).copy(
                isRedirectLogin = flag
            )
            1 -> return (p1 as CDKeyUiState).copy(
                isRedirectLogin = flag
            )
            // Indexes 2, 4 and 6 set isLogin, isSkipTarget and isNetLoading rather than
            // isRedirectLogin.
            2 -> return (p1 as GlobalUiState).copy(
                isLogin = flag
            )
            3 -> return (p1 as HomeUiState).copy(
                isRedirectLogin = flag
            )
            4 -> return (p1 as LoginUiState).copy(
                isSkipTarget = flag
            )
            5 -> return (p1 as OrderUiState).copy(
                isRedirectLogin = flag
            )
            6 -> return (p1 as PersonUiState).copy(
                isNetLoading = flag
            )
            7 -> return (p1 as StoreUiState).copy(
                isRedirectLogin = flag
            )
            else -> return (p1 as WalletUiState).copy(
                isRedirectLogin = flag
            )
        }
    }
}
