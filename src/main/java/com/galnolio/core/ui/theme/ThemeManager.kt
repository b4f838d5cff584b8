/*
 * Keeps the current ThemeConfig in one StateFlow, shared app-wide through a lazily created
 * singleton. Every update method replaces the whole config value, so collectors of themeConfig
 * always receive a complete config.
 */
package com.galnolio.core.ui.theme

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 主题管理器，用于管理应用程序的所有主题配置
 */
class ThemeManager private constructor() {
    /**
     * Starts from the ThemeConfig() defaults, the same value resetToDefault restores.
     */
    private val _themeConfig = MutableStateFlow(ThemeConfig())
    val themeConfig: StateFlow<ThemeConfig> = _themeConfig.asStateFlow()
    
    /**
     * 应用主题配置
     * @param config 新的主题配置
     */
    fun applyConfig(config: ThemeConfig) {
        // StateFlow compares values with equals, so applying a config equal to the current one
        // emits nothing.
        _themeConfig.value = config
    }
    
    /**
     * 恢复默认主题配置
     */
    fun resetToDefault() {
        _themeConfig.value = ThemeConfig()
    }
    
    /**
     * 切换动态颜色设置
     */
    fun toggleDynamicColor() {
        // copy keeps every other field and inverts only dynamicColor.
        _themeConfig.value = _themeConfig.value.copy(
            dynamicColor = !_themeConfig.value.dynamicColor
        )
    }
    
    /**
     * 切换高对比度模式
     */
    fun toggleHighContrast() {
        _themeConfig.value = _themeConfig.value.copy(
            highContrast = !_themeConfig.value.highContrast
        )
    }
    
    /**
     * 更新深色模式类型
     * @param darkModeType 新的深色模式类型
     */
    fun updateDarkModeType(darkModeType: DarkModeType) {
        // The remaining setters follow the same copy pattern, each changing one field.
        _themeConfig.value = _themeConfig.value.copy(darkModeType = darkModeType)
    }
    
    /**
     * 更新字体大小类型
     * @param fontSizeType 新的字体大小类型
     */
    fun updateFontSizeType(fontSizeType: FontSizeType) {
        _themeConfig.value = _themeConfig.value.copy(fontSizeType = fontSizeType)
    }
    
    /**
     * 更新布局密度类型
     * @param layoutDensityType 新的布局密度类型
     */
    fun updateLayoutDensityType(layoutDensityType: LayoutDensityType) {
        _themeConfig.value = _themeConfig.value.copy(layoutDensityType = layoutDensityType)
    }
    
    /**
     * 更新主题类型
     * @param themeType 新的主题类型
     */
    fun updateThemeType(themeType: ThemeType) {
        _themeConfig.value = _themeConfig.value.copy(themeType = themeType)
    }
    
    companion object {
        @Volatile
        private var instance: ThemeManager? = null
        
        /**
         * 获取ThemeManager单例实例
         */
        fun getInstance(): ThemeManager {
            // The volatile read skips the lock once the instance exists. The second check inside
            // synchronized stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: ThemeManager().also { instance = it }
            }
        }
    }
}
