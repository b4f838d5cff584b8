/*
 * Click handler that copies a fixed text to the clipboard and shows a toast. When built disabled,
 * it does nothing at all.
 */
package com.peldeto.stm.ui.page.order.cdkey

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.galnolio.core.navigation.GlobalUiBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 点击复制文本，disabled 时不处理。 */
internal class CdKeyCopier(
    private val disabled: Boolean,
    private val text: String,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard
) : Function0<Unit> {
    override fun invoke() {
        if (disabled) return
        val clipEntry = ClipEntry(
            ClipData.newPlainText("label", text)
        )
        // The clipboard write is only launched in the given scope, so the toast below appears
        // without waiting for the write to finish.
        scope.launch {
            clipboard.setClipEntry(clipEntry)
        }
        GlobalUiBus.showToast(message = "复制成功")
    }
}
