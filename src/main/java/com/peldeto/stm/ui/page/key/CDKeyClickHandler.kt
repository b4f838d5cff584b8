/*
 * Handles a tap on a CDKey list entry and the confirmation of a delisting with one class; the
 * constructor's argument order selects the mode. A tap in mode 0 dispatches on the item's type
 * string. For a sell listing it opens an alert whose onConfirm is a second handler built in mode
 * 1, so onDelete runs only when that dialog is confirmed.
 */
package com.peldeto.stm.ui.page.key

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.CDKeyProductItem
import routes.CDKeyProductHolder
import routes.CDKeyPushRoute

/**
 * CDKey 列表项的点击回调。
 * 以 (item, onDelete) 创建时：PUSH 类型跳转 [CDKeyPushRoute]，SELL_CDKEY 类型弹出下架确认框，
 * 其他类型跳转 [CDKeyProductHolder]；
 * 以 (onDelete, item) 创建时：作为确认回调，调用 onDelete(item)。
 */
class CDKeyClickHandler : () -> Unit {
    /**
     * 0 means list tap and 1 means confirm. The when in invoke treats any value other than 0 like
     * 1.
     */
    private val type: Int
    private val item: CDKeyProductItem
    private val onDelete: (CDKeyProductItem) -> Unit

    constructor(onDelete: (CDKeyProductItem) -> Unit, item: CDKeyProductItem) {
        type = 1
        this.onDelete = onDelete
        this.item = item
    }

    constructor(item: CDKeyProductItem, onDelete: (CDKeyProductItem) -> Unit) {
        type = 0
        this.item = item
        this.onDelete = onDelete
    }

    override fun invoke() {
        when (type) {
            // Matches item.type exactly; any other string opens the product holder route.
            0 -> when (item.type) {
                "PUSH" -> Navigator3.navigate(CDKeyPushRoute(item))
                "SELL_CDKEY" -> {
                    // 使用alert对话框确认是否下架出售信息
                    GlobalUiBus.showAlertDialog(
                        title = "是否确认下架出售信息？",
                        confirmText = "确认",
                        onConfirm = CDKeyClickHandler(onDelete, item),
                        cancelable = true
                    )
                }
                else -> Navigator3.navigate(CDKeyProductHolder(item))
            }
            else -> onDelete.invoke(item)
        }
    }
}
