/*
 * Forces the theme into monochrome with dynamic color turned off, saving the corrected config to
 * preferences before applying it to the manager.
 */
package com.peldeto.app

import com.galnolio.core.ui.theme.ThemeConfig
import com.galnolio.core.ui.theme.ThemeManager
import com.galnolio.core.ui.theme.ThemePreferences
import com.galnolio.core.ui.theme.ThemeType

internal suspend fun syncThemeConfig(
    themePreferences: ThemePreferences,
    themeManager: ThemeManager,
    themeConfig: ThemeConfig
) {
    val targetConfig = themeConfig.copy(themeType = ThemeType.MONOCHROME, dynamicColor = false)
    // A config that is already in that form returns early, so nothing is saved or applied again.
    if (targetConfig == themeConfig) return
    themePreferences.saveThemeConfig(targetConfig)
    themeManager.applyConfig(targetConfig)
}
