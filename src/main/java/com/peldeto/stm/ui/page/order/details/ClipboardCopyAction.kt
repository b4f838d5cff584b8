/*
 * Invoked as a no-argument callback, copies the given text to the clipboard as plain text and
 * shows a toast, unless copying was disabled at construction.
 */
package com.peldeto.stm.ui.page.order.details

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.galnolio.core.navigation.GlobalUiBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClipboardCopyAction(
    private val copyEnabled: Boolean,
    private val text: String,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // With copyEnabled false, invoking does nothing, including no toast.
        if (!copyEnabled) return
        // Variant 0 belongs to the CD-key order info row, any other to the jewelry order info row.
        when (variant) {
            // Both branches run identical steps, so variant does not change the result.
            0 -> {
                val clip = ClipData.newPlainText("label", text)
                val entry = ClipEntry(clip)
                scope.launch { clipboard.setClipEntry(entry) }
                GlobalUiBus.showToast("复制成功")
            }
            else -> {
                val clip = ClipData.newPlainText("label", text)
                val entry = ClipEntry(clip)
                // The toast follows launch without waiting for the clipboard write.
                scope.launch { clipboard.setClipEntry(entry) }
                GlobalUiBus.showToast("复制成功")
            }
        }
    }
}
