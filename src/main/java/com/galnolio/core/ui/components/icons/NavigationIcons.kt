/*
 * Returns the auto-mirrored ArrowBack, which flips to point right in right-to-left layouts.
 */
package com.galnolio.core.ui.components.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** 导航图标 */
object NavigationIcons {
    fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
