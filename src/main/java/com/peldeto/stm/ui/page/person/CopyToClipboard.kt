/*
 * Suspends while setClipEntry stores the entry, so call it from a coroutine.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

// 复制到剪贴板的挂起函数
suspend inline fun copyToClipboard(clipboard: Clipboard, clipEntry: ClipEntry) {
    clipboard.setClipEntry(clipEntry)
}
