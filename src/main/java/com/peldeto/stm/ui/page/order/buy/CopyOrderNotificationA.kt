/*
 * Places the given clip entry on the Compose clipboard, suspending until done.
 */
package com.peldeto.stm.ui.page.order.buy

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

internal suspend fun copyOrderNotificationA(
    clipboard: Clipboard,
    clipEntry: ClipEntry
)  = clipboard.setClipEntry(clipEntry)
