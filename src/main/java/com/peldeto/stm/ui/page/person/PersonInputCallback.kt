package com.peldeto.stm.ui.page.person

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.viewmodel.person.PersonViewModel

/**
 * Index 0 submits the nickname, 1 the introduction, and any other index the signature.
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
                viewModel.updateProfile(activity = activity, nickname = inputState.value)
            }

            1 -> {
                inputState.value = value
                handle?.close()
                viewModel.updateProfile(activity = activity, introduce = inputState.value)
            }

            else -> {
                inputState.value = value
                handle?.close()
                viewModel.updateProfile(activity = activity, signature = inputState.value)
            }
        }
        // Unit is returned because callers only see the (Any?) -> Any? type.
        return Unit
    }
}
