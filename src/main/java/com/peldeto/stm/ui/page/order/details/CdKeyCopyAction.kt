/*
 * Invoked as a no-argument callback, copies the given text to the clipboard and shows a toast.
 */
package com.peldeto.stm.ui.page.order.details

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CdKeyCopyAction(
    private val orderInfo: CdKeyOrderInfoVO,
    private val text: String,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
) : () -> Unit {
    override fun invoke() {
        // When isSell is true, invoking does nothing: no clip, no toast.
        if (!orderInfo.isSell) {
            val clip = ClipData.newPlainText("label", text)
            val entry = ClipEntry(clip)
            // The write is launched in scope, so the toast appears without waiting for it.
            scope.launch { clipboard.setClipEntry(entry) }
            GlobalUiBus.showToast("复制成功")
        }
    }
}
