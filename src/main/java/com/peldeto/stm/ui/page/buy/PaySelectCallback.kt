/*
 * Handles a pick in a popup over the buying list, so one invocation updates the shared selection,
 * reloads and dismisses.
 */
package com.peldeto.stm.ui.page.buy

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.viewmodel.buy.BuyViewModel

// 记录所选类型，按该类型刷新列表并关闭弹窗
class PaySelectCallback(
    val viewModel: BuyViewModel,
    val dialog: DialogHandle?,
    val selectedType: MutableState<Any?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedType.value = it
        // The cast cannot fail here, because the line above has just stored a String.
        viewModel.getBuyingOrderList(selectedType.value as String)
        dialog?.close()
    }
}
