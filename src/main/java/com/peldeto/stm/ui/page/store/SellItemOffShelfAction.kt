/*
 * Wraps an off-shelf request as a no-argument callable. Kind 0 first shows a cancelable
 * confirmation dialog, and any other kind passes the stored item, possibly null, straight to
 * onOffShelf.
 */
package com.peldeto.stm.ui.page.store

import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.SellItemInfoVO

class SellItemOffShelfAction(
    private val onOffShelf: (SellItemInfoVO?) -> Unit,
    private val item: SellItemInfoVO?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // asks first; the confirm button runs this action again with kind 1
            0 -> GlobalUiBus.showAlertDialog(
                "是否确认下架出售信息？",
                confirmText = "确认",
                onConfirm = SellItemOffShelfAction(onOffShelf, item, 1),
                cancelable = true
            )
            else -> onOffShelf(item)
        }
    }
}
