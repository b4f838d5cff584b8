/*
 * Handles two kinds of person-page events behind one one-argument callback, chosen by kind. Kind 0
 * treats the argument as a menu index: 0, 1 and 4 clear a matching unread notice when its count is
 * nonzero and then navigate, 2 and 3 scroll the content pager, and other values do nothing. Any
 * other kind treats the argument as a string, closes the dialog and starts a wallet recharge.
 */
package com.peldeto.stm.ui.page.person

import androidx.activity.ComponentActivity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.viewmodel.global.GlobalUiState
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.wallet.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routes.BuyItemOrderRoute
import routes.SellCdkeyOrderRoute
import routes.SellItemOrderRoute

internal class PersonMenuAction(val primary: Any?, val secondary: Any?, val tertiary: Any?, val quaternary: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind != 0) {
            val dialog: DialogHandle? = primary as DialogHandle?
            val scope: WalletViewModel = secondary as WalletViewModel
            val activity: ComponentActivity = tertiary as ComponentActivity
            val rechargeAmount: MutableIntState = quaternary as MutableIntState
            val input: String = p1 as String
            dialog?.close()
            // The amount is passed as its decimal text, so an int state of 50 sends "50", and the
            // dialog is closed before this call.
            scope.recharge(activity, rechargeAmount.intValue.toString(), input)
            return
        }
        val personRepository: GlobalViewModel = primary as GlobalViewModel
        val appScope: CoroutineScope = secondary as CoroutineScope
        // The stored object must be a MutableState at runtime, even though only its value is read.
        val uiState: State<GlobalUiState> = tertiary as MutableState<GlobalUiState>
        val contentPager: PagerState = quaternary as PagerState
        when (p1 as Int) {
            0 -> {
                if (uiState.value.unreadData.sellItemOrderCountOfBuyer != 0) {
                    personRepository.markMessageNoticeViewed("SELL_ITEM_ORDER_OF_BUYER")
                }
                // Navigation happens whether or not a notice was marked.
                Navigator3.navigate(SellItemOrderRoute)
            }
            1 -> {
                if (uiState.value.unreadData.buyItemOrderCountOfSeller != 0) {
                    personRepository.markMessageNoticeViewed("BUY_ITEM_ORDER_OF_SELLER")
                }
                Navigator3.navigate(BuyItemOrderRoute)
            }
            4 -> {
                if (uiState.value.unreadData.sellCdkeyOrderCountOfBuyer != 0) {
                    personRepository.markMessageNoticeViewed("SELL_CDKEY_ORDER_OF_BUYER")
                }
                Navigator3.navigate(SellCdkeyOrderRoute)
            }
            // Scrolling runs in a launched coroutine, so invoke returns before the animation ends.
            2 -> appScope.launch {
                contentPager.animateScrollToPage(0)
            }
            3 -> appScope.launch {
                contentPager.animateScrollToPage(1)
            }
        }
    }
}
