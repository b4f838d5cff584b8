/*
 * With type 0 it calls onConfirm on orderInfo at once; any other type opens a cancelable alert
 * whose confirm action is a fresh OffShelfAction of type 0, so onConfirm fires only after the user
 * confirms.
 */
package com.peldeto.stm.ui.page.store

import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.CdKeyOrderInfoVO

class OffShelfAction(
    val onConfirm: (CdKeyOrderInfoVO) -> Unit,
    val orderInfo: CdKeyOrderInfoVO,
    val type : Int
) : () -> Unit   {
    override fun invoke() {
        when(type){
            0->{
                onConfirm(orderInfo)
            }
            else->{
                GlobalUiBus.showAlertDialog(
                    title = "是否确认下架出售信息？",
                    confirmText = "确认",
                    onConfirm = OffShelfAction(onConfirm, orderInfo, 0),
                    cancelable = true
                )
            }
        }
    }
}
