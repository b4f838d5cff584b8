/*
 * Click handler that copies one CD-key order's order number, as text, to the clipboard and then
 * shows a toast. Unlike the text copier, it has no disabled state and always acts.
 */
package com.peldeto.stm.ui.page.order.cdkey

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OrderNoCopier(
    private val orderInfo: CdKeyOrderInfoVO,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard
) : Function0<Unit> {
    override fun invoke() {
        val clipEntry = ClipEntry(
            ClipData.newPlainText("label", orderInfo.orderNo.toString())
        )
        // The write is launched and not awaited, so the toast shows right away.
        scope.launch {
            clipboard.setClipEntry(clipEntry)
        }
        GlobalUiBus.showToast(message = "复制成功")
    }
}
