package com.peldeto.stm.ui.page.person

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.viewmodel.person.PersonViewModel

/**
 * Index 0 submits the Steam friend code, 1 the nickname, and any other index the Steam ID.
 */
class PersonInputCallback(
    private val handle: DialogHandle?,
    private val viewModel: PersonViewModel,
    private val activity: ComponentActivity,
    private val inputState: MutableState<String>,
    private val index: Int,
) : (Any?) -> Any? {
    // Stores the entered text, closes the dialog and submits the field picked by index.
    override fun invoke(p1: Any?): Any? {
        // The dialog must pass a String, or this cast throws.
        val value = p1 as String
        when (index) {
            0 -> {
                inputState.value = value
                handle?.close()
                viewModel.updateUserInfo(context = activity, signature = inputState.value)
            }

            1 -> {
                inputState.value = value
                handle?.close()
                viewModel.updateUserInfo(context = activity, nickName = inputState.value)
            }

            else -> {
                inputState.value = value
                handle?.close()
                viewModel.updateUserInfo(context = activity, steamId = inputState.value)
            }
        }
        // Unit is returned because callers only see the (Any?) -> Any? type.
        return Unit
    }
}
