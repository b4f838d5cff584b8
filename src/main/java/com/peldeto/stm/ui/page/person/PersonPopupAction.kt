/*
 * Opens a bottom popup holding an edit dialog for the profile, and passes the nickname state, view
 * model and possibly-null activity into the dialog. Id 0 opens the dialog in mode 2, id 1 in mode
 * 1 and any other id in mode 0. The action id and the mode match only for id 1, so changing either
 * numbering means updating this mapping.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.MutableState

import app.compose.wrapper.ComposableContent

import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus

import com.peldeto.stm.viewmodel.person.PersonViewModel

class PersonPopupAction(
    private val nicknameState: MutableState<String>,
    private val viewModel: PersonViewModel,
    private val activity: androidx.activity.o_2?,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
           // A new ComposableContent and EditDialogContent are built on every invocation, so no
           // dialog instance carries over between opens.
           0 -> GlobalUiBus.showPopup(
                ComposableContent(
                    EditDialogContent(nicknameState,viewModel,activity,2),
                    -733116059, true
                ),
                DialogStyle.Bottom,
                true,
                true
            )
            1 -> GlobalUiBus.showPopup(
                ComposableContent(
                    EditDialogContent(nicknameState,viewModel,activity,1),
                    279768123, true
                ),
                DialogStyle.Bottom,
                true,
                true
            )
            else -> GlobalUiBus.showPopup(
                ComposableContent(
                    EditDialogContent(nicknameState,viewModel,activity,0),
                    529869402, true
                ),
                DialogStyle.Bottom,
                true,
                true
            )

        }
    }
}
