/*
 * Wraps several person-page actions in one no-argument callback and picks the action by the type
 * code set in the constructor. Each constructor stores its arguments in the untyped state, primary
 * and context fields. invoke casts those fields back according to type, so what each field holds
 * changes from branch to branch. The actions are launching aboutScreenAction, copying a user id
 * with a toast, and opening one of two bottom popups through GlobalUiBus.
 */
package com.peldeto.stm.ui.page.person

import android.content.ClipData
import android.content.Context
import androidx.compose.runtime.i0_2
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.viewmodel.wallet.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PersonActionRunnable : Function0<Unit> {
    /**
     * invoke maps 0, 1 and 2 to their own branches. Any other value goes to the last branch,
     * including the 3 set by the WalletViewModel constructor.
     */
    val type: Int
    val state: Any?
    val primary: Any?
    val context: Any?

    constructor(
        state: i0_2,
        primary: i0_2,
        context: WalletViewModel,
    ) {
        type = 3
        this.state = state
        this.primary = primary
        this.context = context
    }

    override fun invoke() {
        when (type) {
            0 -> {
                val coroutineScope = primary as CoroutineScope
                val appContext = context as Context
                val stateHolder = state as i0_2
                coroutineScope.launch {
                    aboutScreenAction(appContext, stateHolder)
                }
            }

            1 -> {
                val userInfo = context as UserInfo?
                val coroutineScope = primary as CoroutineScope
                val clipboard = state as androidx.compose.ui.platform.g0_2
                // The string template turns a null userInfo into the text "null", so a copy still
                // happens when there is no user.
                val clipData = ClipData.newPlainText("label", "${userInfo?.userId}")
                val clipEntry = androidx.compose.ui.platform.f0_2(clipData)

                coroutineScope.launch { personTopCardCopy(clipboard, clipEntry) }
                // The toast is posted as soon as launch returns, without waiting for
                // personTopCardCopy to finish.
                GlobalUiBus.showToast("\u590d\u5236\u6210\u529f")
            }

            2 -> {
                val walletViewModel = primary as WalletViewModel
                val activity = context as androidx.activity.o_2
                val dialogState = state as androidx.compose.runtime.g0_2
                val content = PersonPageContent(walletViewModel, activity, dialogState, 2)
                GlobalUiBus.showPopup(
                    S.i_2(content, -322346615, true),
                    DialogStyle.Bottom,
                    true,
                    true,
                )
            }

            else -> {
                // This branch is reached from the WalletViewModel constructor, which puts its two
                // holders in state and primary in that order.
                val firstState = state as i0_2
                val secondState = primary as i0_2
                val walletViewModel = context as WalletViewModel
                val content = PersonPageContent(firstState, secondState, walletViewModel, 4)
                GlobalUiBus.showPopup(
                    S.i_2(content, -1356746153, true),
                    DialogStyle.Bottom,
                    true,
                    true,
                )
            }
        }
    }

    constructor(
        userInfo: UserInfo?,
        coroutineScope: CoroutineScope,
        clipboard: androidx.compose.ui.platform.g0_2,
    ) {
        type = 1
        context = userInfo
        primary = coroutineScope
        state = clipboard
    }

    /**
     * The caller picks the branch through type, so the arguments must match the casts that branch
     * makes in invoke.
     */
    constructor(
        primary: Any?,
        context: Context,
        state: i0_2,
        type: Int,
    ) {
        this.type = type
        this.primary = primary
        this.context = context
        this.state = state
    }
}
