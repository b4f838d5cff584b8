/*
 * Collects the theme manager's themeConfig flow as state, so each emitted config recomposes
 * AppTheme around content.
 */
package com.peldeto.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.galnolio.core.ui.theme.AppTheme
import com.galnolio.core.ui.theme.ThemeManager

/** 主题 + 顶层 Content。 */
@Composable
fun ThemeContent(themeManager: ThemeManager, activity: MainActivity, content: @Composable () -> Unit) {
    val themeConfig by themeManager.themeConfig.collectAsState()
    AppTheme(themeConfig, content = content)
}
