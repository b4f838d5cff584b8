package com.peldeto.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnolio.core.ui.theme.AppTheme
import com.galnolio.core.ui.theme.ThemeManager
import com.galnolio.core.ui.theme.ThemePreferences

/** 主题偏好只获取一次并记住 */
@Composable
fun rememberThemePreferences(): ThemePreferences {
    val context = LocalContext.current
    return remember { ThemePreferences.getInstance(context) }
}

/** 主题 + 顶层 Content。 */
@Composable
fun ThemeContent(themeManager: ThemeManager, activity: MainActivity, content: @Composable () -> Unit) {
    val themeConfig by themeManager.themeConfig.collectAsState()
    AppTheme(themeConfig, content = content)
}
