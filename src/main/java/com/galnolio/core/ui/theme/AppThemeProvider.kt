package com.galnolio.core.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * App Theme Provider
 * 提供主题相关的便捷访问方法
 */
object AppThemeProvider {

    /**
     * 获取当前配色方案
     * Get current color scheme
     */
    @Composable
    @ReadOnlyComposable
    fun getColorScheme(): ColorScheme = MaterialTheme.colorScheme

    /**
     * 获取当前字体设置
     * Get current typography
     */
    @Composable
    @ReadOnlyComposable
    fun getTypography(): Typography = MaterialTheme.typography

    /**
     * 获取当前间距配置
     * Get current spacing
     */
    @get:Composable
    @get:ReadOnlyComposable
    val spacing: AppSpacing get() = LocalAppSpacing.current

    /**
     * 获取当前圆角配置
     * Get current shapes
     */
    @Composable
    @ReadOnlyComposable
    fun getShapes(): AppShapes = LocalAppShapes.current

    /**
     * 获取当前主题配置
     * Get current theme configuration
     */
    @Composable
    @ReadOnlyComposable
    fun getConfig(): ThemeConfig = LocalThemeConfig.current

    /**
     * 获取当前主题管理器
     * Get current theme manager
     */
    @get:Composable
    @get:ReadOnlyComposable
    val manager: ThemeManager get() = LocalThemeManager.current

    /**
     * 检查当前是否为暗黑模式
     * Check if current mode is dark
     */
    @get:Composable
    @get:ReadOnlyComposable
    val isDark: Boolean get() = ThemeResolver.resolveDarkMode(getConfig().darkModeType)

    /**
     * 检查当前是否为大屏幕
     * Check if current screen is large
     */
    @get:Composable
    @get:ReadOnlyComposable
    val isLargeScreen: Boolean get() = ThemeResolver.isLargeScreen()

    /**
     * 检查当前是否为平板
     * Check if current screen is tablet
     */
    @get:Composable
    @get:ReadOnlyComposable
    val isTablet: Boolean get() = ThemeResolver.isTablet()

    /**
     * 检查当前是否为横屏
     * Check if current orientation is landscape
     */
    @get:Composable
    @get:ReadOnlyComposable
    val isLandscape: Boolean get() = ThemeResolver.isLandscape

    /**
     * 检查当前是否为竖屏
     * Check if current orientation is portrait
     */
    @get:Composable
    @get:ReadOnlyComposable
    val isPortrait: Boolean get() = ThemeResolver.isPortrait
}
