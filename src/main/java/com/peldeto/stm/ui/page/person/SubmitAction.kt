/*
 * Builds a no-argument submit action in one of two modes, each of which does nothing while enabled
 * is false. Mode 1 hides the software keyboard and hands the trimmed texts of two text-field
 * states to a callback. Mode 0 opens a centred popup whose content is an EditAccountDialogAction
 * in mode 0 over the same view model and states.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.viewmodel.person.PersonViewModel

internal class SubmitAction private constructor(val mode: Int, val enabled: Boolean, val nickname: MutableState<Any?>, val account: MutableState<Any?>, val viewModel: Any?, val dialogHandle: Any?) : () -> Unit {

    constructor(enabled: Boolean, viewModel: SoftwareKeyboardController?, dialogHandle: (String, String) -> Unit, nickname: MutableState<Any?>, account: MutableState<Any?>) : this(1, enabled, nickname, account, viewModel, dialogHandle)

    constructor(enabled: Boolean, viewModel: PersonViewModel, nickname: MutableState<Any?>, account: MutableState<Any?>, dialogHandle: MutableState<Any?>) : this(0, enabled, nickname, account, viewModel, dialogHandle)

    override fun invoke() {
        if (mode != 0) {
            val controller: SoftwareKeyboardController? = viewModel as SoftwareKeyboardController?
            val callback: (String, String) -> Unit = dialogHandle as (String, String) -> Unit
            if (enabled) {
                controller?.hide()
                // Both states must hold a TextFieldValue; surrounding spaces are trimmed, so " abc
                // " arrives as "abc".
                callback.invoke((nickname.value as TextFieldValue).text.trim(), (account.value as TextFieldValue).text.trim())
            }
            return
        }
        val viewModel2: PersonViewModel = viewModel as PersonViewModel
        val nickname2: MutableState<Any?> = nickname
        val dialogHandle2: MutableState<Any?> = dialogHandle as MutableState<Any?>
        if (enabled) {
            // The popup content is called with a composer and flags, which is what the mode 0
            // branch of EditAccountDialogAction casts its two arguments to.
            GlobalUiBus.showPopup(composableLambdaInstance(1835107384, true, EditAccountDialogAction(viewModel2, nickname2, account, dialogHandle2, 0)), DialogStyle.Center, true, true)
        }
    }
}
