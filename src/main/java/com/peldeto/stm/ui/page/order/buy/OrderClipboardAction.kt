package com.peldeto.stm.ui.page.order.buy

import android.content.ClipData

import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.platform.g0_2

import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.SellOrderInfoVO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Copy action of an order item: puts the order number (modes 0 and 2) or the
 * seller's Steam account (modes 1 and 3) on the clipboard and shows a toast.
 */
class OrderClipboardAction(
    val orderInfo: SellOrderInfoVO,
    val scope: CoroutineScope,
    val clipboardManager: g0_2,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Modes 0 and 2 copy the order number, and 1 and 3 copy the seller account. Each mode
        // passes the clip to a different suspend helper, and any value above 2 acts as mode 3.
        when (mode) {
            0 -> {
                val label = "label"
                val text = orderInfo.orderNo
                // If the field is null, toString puts the text "null" on the clipboard; the copy
                // is not skipped.
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = f0_2(clipData)
                val clipboard: g0_2 = clipboardManager
                scope.launch {
                    copyOrderNoNotification(clipboard, clipEntry)
                }
                // The toast shows right after the launch, before the clipboard helper has run, so
                // it appears even if that write later fails.
                GlobalUiBus.showToast("复制成功")
            }
            1 -> {
                val label = "label"
                val text = orderInfo.sellerSteamAccount
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = f0_2(clipData)
                val clipboard: g0_2 = clipboardManager
                scope.launch {
                    copySellerNotification(clipboard, clipEntry)
                }
                GlobalUiBus.showToast("复制成功")
            }
            2 -> {
                val label = "label"
                val text = orderInfo.orderNo
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = f0_2(clipData)
                val clipboard: g0_2 = clipboardManager
                scope.launch {
                    copyOrderNoRecord(clipboard, clipEntry)
                }
                GlobalUiBus.showToast("复制成功")
            }
            else -> {
                val label = "label"
                val text = orderInfo.sellerSteamAccount
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = f0_2(clipData)
                val clipboard: g0_2 = clipboardManager
                scope.launch {
                    copySellerRecord(clipboard, clipEntry)
                }
                GlobalUiBus.showToast("复制成功")
            }
        }
    }
}
