/*
 * Turns a ThemeConfig into a Material theme and passes its extra parts down the tree. The first
 * AppTheme collects the config from a ThemeManager and hands it to the second. The second resolves
 * color scheme, typography, spacing and shapes through ThemeResolver and provides them with the
 * manager. The value helpers pick a variant from flags on AppThemeProvider. The switch, toggle and
 * apply functions forward to the manager from AppThemeProvider, whose new config then flows back
 * through the collected state.
 */
package com.galnolio.core.ui.theme

import android.content.res.Configuration
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * None of these locals has a default value, so reading one outside AppTheme throws
 * IllegalStateException with the given message.
 */
val LocalAppSpacing = staticCompositionLocalOf<AppSpacing> {
    error("No AppSpacing provided")
}

val LocalAppShapes = staticCompositionLocalOf<AppShapes> {
    error("No AppShapes provided")
}

val LocalThemeConfig = staticCompositionLocalOf<ThemeConfig> {
    error("No ThemeConfig provided")
}

val LocalThemeManager = staticCompositionLocalOf<ThemeManager> {
    error("No ThemeManager provided")
}

@Composable
fun AppTheme(
    themeManager: ThemeManager? = null,
    content: @Composable () -> Unit
) {
    val manager = themeManager ?: remember { ThemeManager.getInstance() }
    // Collecting the flow as state means each new config recomposes this function and reaches the
    // second overload, so the theme is resolved again.
    val themeConfig by manager.themeConfig.collectAsState()

    AppTheme(
        config = themeConfig,
        themeManager = manager,
        content = content
    )
}

@Composable
fun AppTheme(
    config: ThemeConfig,
    themeManager: ThemeManager = ThemeManager.getInstance(),
    content: @Composable () -> Unit
) {
    // Resolution runs on every recomposition and is not remembered, so each config change is
    // picked up at once.
    val scaledTheme = ThemeResolver.resolveTheme(config = config)

    MaterialTheme(
        colorScheme = scaledTheme.colorScheme,
        typography = scaledTheme.typography,
        content = {
            CompositionLocalProvider(
                LocalAppSpacing provides scaledTheme.spacing,
                LocalAppShapes provides scaledTheme.shapes,
                LocalThemeConfig provides scaledTheme.config,
                LocalThemeManager provides themeManager,
                LocalIndication provides ripple(),
                LocalContentColor provides Color(scaledTheme.colorScheme.onSurface.value)
            ) {
                content()
            }
        }
    )
}

@Composable
@ReadOnlyComposable
fun onTheme(
    light: Color,
    dark: Color
): Color = if (AppThemeProvider.isDark) dark else light

@Composable
fun <T> adaptiveValue(
    compact: T,
    medium: T,
    expanded: T
): T {
    // Tablet is tested first, so a device flagged as both tablet and large screen gets expanded,
    // and a device flagged as neither gets compact.
    return when {
        AppThemeProvider.isTablet -> expanded
        AppThemeProvider.isLargeScreen -> medium
        else -> compact
    }
}

@Composable
@ReadOnlyComposable
fun <T> orientationValue(
    portrait: T,
    landscape: T
): T {
    return if (AppThemeProvider.isLandscape) {
        landscape
    } else {
        portrait
    }
}

@Composable
@ReadOnlyComposable
fun AdaptiveDimensions.Companion.current(): AdaptiveDimensions =
    ThemeResolver.resolveAdaptiveDimensions()

@Composable
fun switchThemeType(themeType: ThemeType) {
    // The update is called directly during composition, so it runs again each time the caller
    // recomposes.
    val manager = AppThemeProvider.manager
    manager.updateThemeType(themeType)
}

@Composable
fun switchDarkMode(darkModeType: DarkModeType) {
    val manager = AppThemeProvider.manager
    manager.updateDarkModeType(darkModeType)
}

@Composable
fun switchLayoutDensity(layoutDensityType: LayoutDensityType) {
    val manager = AppThemeProvider.manager
    manager.updateLayoutDensityType(layoutDensityType)
}

@Composable
fun switchFontSize(fontSizeType: FontSizeType) {
    val manager = AppThemeProvider.manager
    manager.updateFontSizeType(fontSizeType)
}

@Composable
fun toggleDynamicColor() {
    val manager = AppThemeProvider.manager
    // Because the effect is keyed on the manager, the toggle runs once when this call enters
    // composition. It runs again only if the manager instance changes, not on each recomposition.
    LaunchedEffect(manager) {
        manager.toggleDynamicColor()
    }
}

@Composable
fun toggleHighContrast() {
    val manager = AppThemeProvider.manager
    LaunchedEffect(manager) {
        manager.toggleHighContrast()
    }
}

@Composable
fun applyThemePreset(preset: ThemeConfig) {
    val manager = AppThemeProvider.manager
    // The preset is handed to the manager as a whole config, replacing fields one by one is left
    // to the switch functions.
    manager.applyConfig(preset)
}

@Composable
fun applyDefaultTheme() {
    applyThemePreset(ThemePresets.default)
}

@Composable
fun applyDarkTheme() {
    applyThemePreset(ThemePresets.dark)
}

@Composable
fun applyHighContrastTheme() {
    applyThemePreset(ThemePresets.highContrast)
}

@Composable
fun applyCompactTheme() {
    applyThemePreset(ThemePresets.compact)
}

@Composable
fun applyComfortableTheme() {
    applyThemePreset(ThemePresets.comfortable)
}

@Composable
fun applyAccessibilityTheme() {
    applyThemePreset(ThemePresets.accessibility)
}

@Composable
fun applyGreenTheme() {
    applyThemePreset(ThemePresets.green)
}

@Composable
fun applyPurpleTheme() {
    applyThemePreset(ThemePresets.purple)
}

@Composable
fun applyMonochromeTheme() {
    applyThemePreset(ThemePresets.monochrome)
}

@Composable
fun PreviewTheme(
    // Follows the system night mode unless given explicitly
    isDark: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES,
    themeType: ThemeType = ThemeType.DEFAULT,
    content: @Composable () -> Unit
) {
    // For example, a uiMode whose night bits equal UI_MODE_NIGHT_YES gives DarkModeType.DARK.
    // Dynamic color is off, and the manager falls back to the overload's default
    // ThemeManager.getInstance().
    AppTheme(
        config = ThemeConfig(
            themeType = themeType,
            darkModeType = if (isDark) DarkModeType.DARK else DarkModeType.LIGHT,
            dynamicColor = false
        ),
        content = content
    )
}
