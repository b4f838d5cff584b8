/*
 * Helpers over ThemeConfig check for defaults, build a display summary and downgrade for the
 * device. A bootstrap migrates stored preferences and pushes them into the ThemeManager singleton.
 * The extensions are members of an object, so callers must bring it into scope.
 */
package com.galnolio.core.ui.theme

import android.content.Context

/**
 * ThemePreferences 扩展函数
 * 提供便捷的配置管理和转换功能
 */
object ThemePreferencesExtensions {

    /**
     * 判断配置是否使用默认值
     */
    fun ThemeConfig.isDefault(): Boolean {
        return this == ThemeConfig()
    }

    /**
     * 获取配置摘要信息
     */
    fun ThemeConfig.getSummary(): String {
        val sb = StringBuilder()
        sb.append("主题: ${ThemeUtils.getThemeTypeName(themeType)}")
        sb.append(", 模式: ${ThemeUtils.getDarkModeTypeName(darkModeType)}")
        sb.append(", 字体: ${ThemeUtils.getFontSizeTypeName(fontSizeType)}")
        sb.append(", 布局: ${ThemeUtils.getLayoutDensityTypeName(layoutDensityType)}")
        // Flags appear only when true; for example, dynamicColor true with highContrast false
        // appends only 动态颜色.
        if (dynamicColor) sb.append(", 动态颜色")
        if (highContrast) sb.append(", 高对比度")
        return sb.toString()
    }

    /**
     * 检查配置是否兼容当前设备
     */
    fun ThemeConfig.isSupportedOnDevice(): Boolean {
        // 检查动态颜色支持
        if (this.dynamicColor && !ThemeUtils.supportsDynamicColor()) {
            // Only dynamicColor is checked; every other field passes.
            return false
        }
        return true
    }

    /**
     * 获取设备兼容的配置版本
     */
    fun ThemeConfig.getCompatibleVersion(): ThemeConfig {
        // Returns the same instance when supported; otherwise only dynamicColor changes.
        return if (!this.isSupportedOnDevice()) {
            // 如果当前配置不支持，降级到兼容配置
            this.copy(dynamicColor = false)
        } else {
            this
        }
    }

    fun syncThemeManagerWithPreferences(
        manager: ThemeManager,
        preferences: ThemePreferences
    ) {
    }

    /**
     * 创建并使用已保存配置初始化ThemeManager
     */
    fun createThemeManagerWithPreferences(context: Context): ThemeManager {
        val preferences = ThemePreferences.getInstance(context)
        val themeManager = ThemeManager.getInstance()

        // 确保配置从SharedPreferences加载到ThemeManager
        preferences.migrateIfNeeded()
        // themeConfig.value was loaded when the instance was built, before migrateIfNeeded ran; it
        // is applied once, and later saves are not forwarded here.
        themeManager.applyConfig(preferences.themeConfig.value)

        return themeManager
    }
}
