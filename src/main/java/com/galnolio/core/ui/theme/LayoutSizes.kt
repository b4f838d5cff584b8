/*
 * Fixed dp width limits for content, sidebars, drawers, dialogs, cards, lists and forms.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

object LayoutSizes {

    val MaxContentWidth = 1200.dp

    val SidebarWidth = 280.dp
    val SidebarWidthCompact = 240.dp
    val SidebarWidthExpanded = 320.dp

    /**
     * Drawers and cards alias sidebar and compact dialog widths, so they follow any change.
     */
    val DrawerWidth = SidebarWidth
    val DrawerWidthCompact = SidebarWidthCompact

    val DialogMaxWidth = 560.dp
    val DialogMaxWidthCompact = 400.dp

    val CardMaxWidth = DialogMaxWidthCompact

    val ListMaxWidth = 600.dp

    val FormMaxWidth = 480.dp
}
