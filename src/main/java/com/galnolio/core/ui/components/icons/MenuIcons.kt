package com.galnolio.core.ui.components.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** 菜单图标 */
object MenuIcons {
    /**
     * Returns Material's filled MoreVert vector as the more-options icon.
     */
    fun moreOptions(): ImageVector = Icons.Filled.MoreVert
}
