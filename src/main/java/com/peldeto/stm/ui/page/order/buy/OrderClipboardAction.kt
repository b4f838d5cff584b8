/*
 * Copies one field of a SellOrderInfoVO to the clipboard and confirms with a toast. invoke picks
 * orderNo or sellerSteamAccount by mode, wraps its text in a plain-text ClipData under the fixed
 * label "label", and wraps that in a ClipEntry. The write itself runs in a coroutine started in
 * scope through one of four helpers. The toast is posted as soon as launch returns, without
 * waiting for that coroutine.
 */
package com.peldeto.stm.ui.page.order.buy

import android.content.ClipData

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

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
    val clipboardManager: Clipboard,
    val mode: Int
) : () -> Unit {
    /**
     * Modes 0 and 2 copy orderNo. Mode 1 and every value above 2 copy sellerSteamAccount, so mode
     * 7 takes the else branch. Modes 0 and 1 differ from 2 and the else branch only in which
     * helper performs the write.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val label = "label"
                val text = orderInfo.orderNo
                // toString turns the field into text. If the field holds null, the clipboard
                // receives the four letters "null".
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = ClipEntry(clipData)
                val clipboard: Clipboard = clipboardManager
                scope.launch {
                    copyOrderNotificationA(clipboard, clipEntry)
                }
                // The toast is shown whatever the launched write later does.
                GlobalUiBus.showToast("复制成功")
            }
            1 -> {
                val label = "label"
                val text = orderInfo.sellerSteamAccount
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = ClipEntry(clipData)
                val clipboard: Clipboard = clipboardManager
                scope.launch {
                    copyOrderNotificationB(clipboard, clipEntry)
                }
                GlobalUiBus.showToast("复制成功")
            }
            2 -> {
                val label = "label"
                val text = orderInfo.orderNo
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = ClipEntry(clipData)
                val clipboard: Clipboard = clipboardManager
                scope.launch {
                    copyBuyOrderRecordA(clipboard, clipEntry)
                }
                GlobalUiBus.showToast("复制成功")
            }
            else -> {
                val label = "label"
                val text = orderInfo.sellerSteamAccount
                val clipData = ClipData.newPlainText(label, text.toString())
                val clipEntry = ClipEntry(clipData)
                val clipboard: Clipboard = clipboardManager
                scope.launch {
                    copyBuyOrderRecordB(clipboard, clipEntry)
                }
                GlobalUiBus.showToast("复制成功")
            }
        }
    }
}
