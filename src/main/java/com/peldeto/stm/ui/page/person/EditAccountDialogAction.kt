/*
 * Routes one two-argument callback to four behaviours chosen by an integer mode, casting the four
 * untyped fields and both arguments to what that mode expects. Mode 0 composes a notice with
 * remembered submit and close actions, mode 1 stores two picked numbers plus a formatted result,
 * mode 2 stores two strings and sends them to the wallet view model, and any other mode renders a
 * dialog. Each constructor decides which object lands in which field, so a mode works only with
 * the constructor that fills it.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.LocalDialogHandle
import com.peldeto.stm.ui.page.common.DialogSubmitAction
import com.peldeto.stm.viewmodel.person.PersonViewModel
import com.peldeto.stm.viewmodel.wallet.WalletViewModel

internal class EditAccountDialogAction private constructor(val mode: Int, val nickname: Any?, val account: Any?, val viewModel: Any?, val dialogHandle: Any?) : (Any?, Any?) -> Unit {

    /**
     * Always mode 2: the DialogHandle is kept in the viewModel field and the WalletViewModel in
     * the dialogHandle field, which is where the mode 2 branch reads them back.
     */
    constructor(viewModel: DialogHandle?, dialogHandle: WalletViewModel, nickname: MutableState<Any?>, account: MutableState<Any?>) : this(2, nickname, account, viewModel, dialogHandle)

    /**
     * Passes the mode through; modes 0 and 1 read the first value as a view model or dialog handle
     * plus three states, and any mode other than 0, 1 or 2 falls into the dialog-rendering branch.
     */
    constructor(viewModel: Any?, nickname: MutableState<Any?>, account: MutableState<Any?>, dialogHandle: MutableState<Any?>, mode: Int) : this(mode, nickname, account, viewModel, dialogHandle)

    /**
     * Always builds mode 3, whatever mode argument is given.
     */
    constructor(viewModel: String, nickname: String, account: () -> Unit, dialogHandle: (String, String) -> Unit, mode: Int) : this(3, nickname, account, viewModel, dialogHandle)

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // Here the first argument is the Composer and the second is ignored; 7 is
                    // passed as the changed flags.
                    AddAlipayAccountDialog((viewModel as String), (nickname as String), (account as () -> Unit), (dialogHandle as (String, String) -> Unit), p1 as Composer, 7)
                    return
                }
                val closingDialog: DialogHandle? = viewModel as DialogHandle?
                val modifyViewModel: WalletViewModel = dialogHandle as WalletViewModel
                val nicknameState: MutableState<Any?> = nickname as MutableState<Any?>
                val accountState: MutableState<Any?> = account as MutableState<Any?>
                val accountNum: String = p1 as String
                val submitLogin: String = p2 as String
                nicknameState.value = accountNum
                accountState.value = submitLogin
                closingDialog?.close()
                // Reads the values back from the states just written, so the view model gets
                // exactly the two strings the dialog submitted, after the dialog has been closed.
                modifyViewModel.modifyWithdrawInfo(nicknameState.value as String, accountState.value as String)
                return
            }
            val closingDialog: DialogHandle? = viewModel as DialogHandle?
            val firstState: MutableState<Any?> = nickname as MutableState<Any?>
            val secondState: MutableState<Any?> = account as MutableState<Any?>
            val resultState: MutableState<Any?> = dialogHandle as MutableState<Any?>
            val first: Int = p1 as Int
            val second: Int = p2 as Int
            firstState.value = first
            secondState.value = second
            // For example, picking 3 and 5 leaves 3, 5 and formatSelection(3, 5) in the three
            // states.
            resultState.value = formatSelection(first, second)
            closingDialog?.close()
            return
        }
        val viewModel2: PersonViewModel = viewModel as PersonViewModel
        val nickname2: MutableState<Any?> = nickname as MutableState<Any?>
        val account2: MutableState<Any?> = account as MutableState<Any?>
        val dialogHandle2: MutableState<Any?> = dialogHandle as MutableState<Any?>
        val composer: Composer = p1 as Composer
        val flags: Int = p2 as Int
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val localDialogHandle: DialogHandle? = composer.consume(LocalDialogHandle) as DialogHandle?
            val changed: Boolean = composer.changedInstance(viewModel2) or composer.changed(nickname2) or composer.changed(account2) or composer.changed(dialogHandle2) or composer.changedInstance(localDialogHandle)
            // The two remembered values use consecutive slots, so they must be read in this order
            // on every composition; the submit action is rebuilt when any of its five inputs
            // changes.
            var submitAction: Any? = composer.rememberedValue()
            if (changed || submitAction === Composer.Empty) {
                submitAction = DialogSubmitAction(viewModel2, localDialogHandle, nickname2, account2, dialogHandle2, 3)
                composer.updateRememberedValue(submitAction)
            }
            var closeDialog: Any? = composer.rememberedValue()
            // The close action depends only on the dialog handle, so changes to the states do not
            // rebuild it.
            if (composer.changedInstance(localDialogHandle) || closeDialog === Composer.Empty) {
                closeDialog = DialogCloser(localDialogHandle, 2)
                composer.updateRememberedValue(closeDialog)
            }
            CertificationNotice((submitAction as () -> Unit), (closeDialog as () -> Unit), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
