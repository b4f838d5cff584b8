/*
 * Wraps the Material filled Phone and Search icons behind objects whose imageVector returns the
 * shared Icons vector.
 */
package com.galnolio.core.ui.components.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** 输入框图标：手机号 */
object PhoneIcon {
    fun imageVector(): ImageVector = Icons.Filled.Phone
}

/** 输入框图标：搜索 */
object SearchIcon {
    fun imageVector(): ImageVector = Icons.Filled.Search
}
