/*
 * Invoked as a no-argument callback, copies one Steam account from the order to the clipboard and
 * shows a toast.
 */
package com.peldeto.stm.ui.page.order.details

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.SellOrderInfoVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SellOrderCopyAction(
    private val order: SellOrderInfoVO,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
) : () -> Unit {
    override fun invoke() {
        // isSell true copies buyerSteamAccount, false copies sellerSteamAccount; no guard exists,
        // so each call writes and toasts.
        val clip = ClipData.newPlainText(
            "label",
            (if (order.isSell) order.buyerSteamAccount else order.sellerSteamAccount).toString(),
        )
        val entry = ClipEntry(clip)
        scope.launch { clipboard.setClipEntry(entry) }
        GlobalUiBus.showToast("复制成功")
    }
}
