/*
 * Turns a buying record into a click action that shows a cancelable confirm alert; the record goes
 * to onConfirm only when the user confirms.
 */
package com.peldeto.stm.ui.page.buy

import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.BuyingInfoVO

class BuyingInfoConfirmAction(
    private val onConfirm: (BuyingInfoVO) -> Unit,
    private val buyingInfo: BuyingInfoVO
) : () -> Unit {

    override fun invoke() {
        GlobalUiBus.showAlertDialog(
            title = "是否确认下架求购信息？",
            confirmText = "确认",
            onConfirm = {
                onConfirm.invoke(buyingInfo)
            },
            cancelable = true
        )
    }


}
