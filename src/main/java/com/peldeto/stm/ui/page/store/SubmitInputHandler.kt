/*
 * Stores a submitted search string in the shared input state, reloads the sell order list with it,
 * then closes the dialog if one exists.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.viewmodel.store.StoreViewModel

class SubmitInputHandler(val viewModel: StoreViewModel, val dialogHandle: DialogHandle?, val inputState: MutableState<String>) : (Any?) -> Unit {
    override fun invoke(input: Any?): Unit {
        // A null or non-String input throws here, before any state changes.
        val query = input as String
        inputState.value = query
        val value = inputState.value
        viewModel.getSellOrderList(value)
        dialogHandle?.close()
        return Unit
    }
}
