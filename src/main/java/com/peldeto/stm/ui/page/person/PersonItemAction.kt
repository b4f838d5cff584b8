/*
 * Builds actions that read the current value of a shared Compose State and then either navigate or
 * create new state from it. Ids 0–2 cast the value to PersonUiState, while 3, 4 and every other id
 * cast it to WalletUiState. The holder's value type must match the id, or the cast throws
 * ClassCastException.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.WebData

import com.peldeto.stm.viewmodel.person.PersonUiState
import com.peldeto.stm.viewmodel.wallet.WalletUiState

import routes.IdentityVerifyRoute
import routes.WebPageKey

class PersonItemAction(
    private val stateHolder: State<*>,
    private val actionId: Int
): () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> Navigator3.navigate(WebPageKey(WebData((stateHolder.value as PersonUiState).privacyLink, "隐私政策")))
            1 -> Navigator3.navigate(WebPageKey(WebData((stateHolder.value as PersonUiState).serviceLink, "服务协议")))
            2 -> {
                // Navigates only when no ID card is on file. The branch returns Unit either way,
                // so it always has a value.
                if ((stateHolder.value as PersonUiState).userInfo?.idCard == null) {
                    Navigator3.navigate(IdentityVerifyRoute)
                }
                Unit
            }
            // This captures the balance text once, so later wallet updates do not change the
            // returned state.
            3-> mutableStateOf((stateHolder.value as WalletUiState).walletInfo.availableBalance.toString())
            4-> mutableStateOf((stateHolder.value as WalletUiState).userInfo
                ?.withdrawName?:"")
            else-> mutableStateOf((stateHolder.value as WalletUiState).userInfo
                ?.withdrawAccount?:"")
        }
    }
}
